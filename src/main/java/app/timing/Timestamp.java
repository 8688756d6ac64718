/*
 * Records a wall-clock time in microseconds together with a System.nanoTime reading, and measures
 * intervals from the nanosecond reading; instances can travel in a Parcel.
 */
package app.timing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

public class Timestamp implements Parcelable {

    public long wallMicros;
    public long nanoTime;

    public Timestamp(Parcel source) {
        wallMicros = source.readLong();
        nanoTime = source.readLong();
    }

    public Timestamp(long wallMicros) {
        this.wallMicros = wallMicros;
        // The nanosecond field is scaled from the given micros instead of being read from
        // System.nanoTime(); for example, 1,500 µs becomes 1,500,000 ns.
        nanoTime = TimeUnit.MICROSECONDS.toNanos(wallMicros);
    }

    public Timestamp() {
        wallMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        nanoTime = System.nanoTime();
    }

    public long elapsedMicros() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - nanoTime);
    }

    public long microsSince(Timestamp timestamp) {
        // Positive when the argument is later; the conversion truncates, so 2,999 ns gives 2 µs.
        return TimeUnit.NANOSECONDS.toMicros(timestamp.nanoTime - nanoTime);
    }

    public void reset() {
        wallMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        nanoTime = System.nanoTime();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order the Parcel constructor reads them back.
        dest.writeLong(wallMicros);
        dest.writeLong(nanoTime);
    }

    public static final Creator<Timestamp> CREATOR = new Creator<Timestamp>() {
        @Override
        public Timestamp createFromParcel(Parcel source) {
            return new Timestamp(source);
        }

        @Override
        public Timestamp[] newArray(int size) {
            return new Timestamp[size];
        }
    };
}
