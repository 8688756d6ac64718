/*
 * Static helpers fall into four groups: null and argument guards, a ZIP end-of-central-directory
 * locator, elliptic-curve parameter building and point checks, and conversions between Joda dates
 * and times, millis, strings and enum ordinals. The three null guards that build their own
 * exception pass it through sanitizeStackTrace, so the trace starts at the calling code.
 * getStandardCurve feeds createCurveSpec, checkPointOnCurve relies on getPrimeModulus, and
 * parseFrameHeader relies on longToBytes.
 */
package app.crypto.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.spec.ECField;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;






import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import com.solriren.bloodpressureapp.model.database.entity.BodyPosition;
import com.solriren.bloodpressureapp.model.database.entity.Extremity;

/**
 * Static guard, conversion and parsing helpers.
 */
public class CommonUtils {

    public static final CommonUtils INSTANCE = new CommonUtils();

    public CommonUtils() {
    }


    /**
     * Throws a message-less NullPointerException whose trace begins at the code that called this
     * check.
     */
    public static void checkNotNull(Object object) {
        if (object == null) {
            NullPointerException nullPointerException = new NullPointerException();
            sanitizeStackTrace(nullPointerException);
            throw nullPointerException;
        }
    }

    // Drops the frames up to and including the last one from this class
    public static Throwable sanitizeStackTrace(Throwable throwable) {
        String className = CommonUtils.class.getName();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int length = stackTrace.length;
        int lastIndex = -1;
        // The scan keeps the last matching frame, so nested calls inside this class are all
        // dropped; for example, frames [CommonUtils, CommonUtils, Caller] give lastIndex 1 and
        // keep the trace from Caller.
        for (int i = 0; i < length; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                lastIndex = i;
            }
        }
        int start = lastIndex + 1;
        // With no frame from this class, start is 0 and the whole trace is kept; the throwable is
        // changed in place and also returned.
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, start, length));
        return throwable;
    }

    public static void checkParameterNotNull(Object object, String parameterName) {
        if (object == null) {
            // The message names the class and method taken from frame 4 of the current thread's
            // stack as getStackTrace returns it.
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
            NullPointerException nullPointerException = new NullPointerException("Parameter specified as non-null is null: method " + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + ", parameter " + parameterName);
            sanitizeStackTrace(nullPointerException);
            throw nullPointerException;
        }
    }

    /**
     * The message is cast to String, not converted, unlike requireNonNullWithMessage, which uses
     * String.valueOf; checkStateWithMessage below does the same.
     */
    public static void checkArgumentWithMessage(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException((String) message);
        }
    }

    public static void checkStateWithMessage(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalStateException((String) message);
        }
    }

    public static void checkArgumentNoMessage(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkStateNoMessage(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /**
     * Returns the argument unchanged when it is non-null; a null message becomes the text "null".
     */
    public static Object requireNonNullWithMessage(Object object, Object message) {
        if (object != null) {
            return object;
        }
        throw new NullPointerException(String.valueOf(message));
    }

    public static int requireNonNegative(int value) {
        if (value >= 0) {
            return value;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Null-aware equality: two nulls are equal, and equals is called only on a non-null first
     * argument.
     */
    public static boolean objectsEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Guards the absolute multi-byte reads in findEndOfCentralDirectory, which need little-endian
     * order.
     */
    public static void checkLittleEndian(ByteBuffer byteBuffer) {
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }

    /**
     * Reads the file's last min(maxCommentSize, length - 22) + 22 bytes and searches them from the
     * end for the record, returning a little-endian slice starting at the record together with the
     * record's file offset, or null for files under 22 bytes or when nothing matches. Example: a
     * 1000-byte file with maxCommentSize 100 reads 122 bytes from offset 878, and a record with an
     * empty comment sits at buffer offset 100, file offset 978.
     */
    public static Pair findEndOfCentralDirectory(RandomAccessFile randomAccessFile, int maxCommentSize) throws IOException {
        long fileLength = randomAccessFile.length();
        if (fileLength < 22L) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.allocate((int) Math.min(maxCommentSize, -22L + fileLength) + 22);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        long bufferOffset = fileLength - buffer.capacity();
        randomAccessFile.seek(bufferOffset);
        randomAccessFile.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
        checkLittleEndian(buffer);
        int capacity = buffer.capacity();
        int recordOffset;
        search: {
            if (capacity >= 22) {
                capacity -= 22;
                // The comment length is a 16-bit field, so lengths above 65535 are never tried.
                int maxCommentLength = Math.min(capacity, 65535);
                for (int commentLength = 0; commentLength <= maxCommentLength; commentLength++) {
                    // Each candidate places the record so that exactly commentLength bytes follow
                    // it, which is why the stored length must equal it; the char cast reads that
                    // field unsigned, so lengths above 32767 still match.
                    recordOffset = capacity - commentLength;
                    // End of central directory signature, followed by a matching comment length
                    if (buffer.getInt(recordOffset) == 101010256 && (char) buffer.getShort(recordOffset + 20) == commentLength) {
                        break search;
                    }
                }
            }
            // Reached when the buffer is too small or no candidate matched.
            recordOffset = -1;
        }
        if (recordOffset == -1) {
            return null;
        }
        ((Buffer) buffer).position(recordOffset);
        // The slice shares the buffer's content from the record onward, but new slices default to
        // big-endian order, hence the reset.
        ByteBuffer recordSlice = buffer.slice();
        recordSlice.order(ByteOrder.LITTLE_ENDIAN);
        return Pair.create(recordSlice, bufferOffset + recordOffset);
    }

    /**
     * Linear search that pairs keys[i] with values[i] up to the shorter array's length; the
     * earliest duplicate key wins, a null key matches a null entry, and null is returned when
     * nothing matches.
     */
    public static String lookupByArray(String key, String[] keys, String[] values) {
        int count = Math.min(keys.length, values.length);
        for (int i = 0; i < count; i++) {
            String candidate = keys[i];
            if ((key == null && candidate == null) || (key != null && key.equals(candidate))) {
                return values[i];
            }
        }
        return null;
    }

    public static byte[] longToBytes(long value) {
        // Native order, so the byte layout follows the device: little-endian hardware puts the
        // lowest byte first.
        ByteBuffer byteBufferOrder = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder());
        byteBufferOrder.putLong(value);
        return byteBufferOrder.array();
    }

    /**
     * Curve 1 selects the parameters in the final else branch and curve 2 those in the middle
     * branch; any other value, including 0 or a negative number, selects the first branch.
     */
    public static ECParameterSpec getStandardCurve(int curve) {
        int curveIndex = curve - 1;
        String modulus;
        String order;
        String coefficientB;
        String generatorX;
        String generatorY;
        if (curveIndex != 0) {
            if (curveIndex != 1) {
                modulus = "6864797660130609714981900799081393217269435300143305409394463459185543183397656052122559640661454554977296311391480858037121987999716643812574028291115057151";
                order = "6864797660130609714981900799081393217269435300143305409394463459185543183397655394245057746333217197532963996371363321113864768612440380340372808892707005449";
                coefficientB = "051953eb9618e1c9a1f929a21a0b68540eea2da725b99b315f3b8b489918ef109e156193951ec7e937b1652c0bd3bb1bf073573df883d2c34f1ef451fd46b503f00";
                generatorX = "c6858e06b70404e9cd9e3ecb662395b4429c648139053fb521f828af606b4d3dbaa14b5e77efe75928fe1dc127a2ffa8de3348b3c1856a429bf97e7e31c2e5bd66";
                generatorY = "11839296a789a3bc0045c8a5fb42c7d1bd998f54449579b446817afbd17273e662c97ee72995ef42640c550b9013fad0761353c7086a272c24088be94769fd16650";
            } else {
                modulus = "39402006196394479212279040100143613805079739270465446667948293404245721771496870329047266088258938001861606973112319";
                order = "39402006196394479212279040100143613805079739270465446667946905279627659399113263569398956308152294913554433653942643";
                coefficientB = "b3312fa7e23ee7e4988e056be3f82d19181d9c6efe8141120314088f5013875ac656398d8a2ed19d2a85c8edd3ec2aef";
                generatorX = "aa87ca22be8b05378eb1c71ef320ad746e1d3b628ba79b9859f741e082542a385502f25dbf55296c3a545e3872760ab7";
                generatorY = "3617de4a96262c6f5d9e98bf9292dc29f8f41dbd289a147ce9da3113b5f0b8c00a60b1ce1d7e819d7a431d7c90ea0e5f";
            }
        } else {
            modulus = "115792089210356248762697446949407573530086143415290314195533631308867097853951";
            order = "115792089210356248762697446949407573529996955224135760342422259061068512044369";
            coefficientB = "5ac635d8aa3a93e7b3ebbd55769886bc651d06b0cc53b0f63bce3c3e27d2604b";
            generatorX = "6b17d1f2e12c4247f8bce6e563a440f277037d812deb33a0f4a13945d898c296";
            generatorY = "4fe342e2fe1a7f9b8ee7eb4a7c0f9e162bce33576b315ececbb6406837bf51f5";
        }
        return createCurveSpec(modulus, order, coefficientB, generatorX, generatorY);
    }

    // Curve with a = p - 3 over the prime field p
    public static ECParameterSpec createCurveSpec(String modulus, String order, String coefficientB, String generatorX, String generatorY) {
        // Modulus and order are decimal strings, while b and the generator coordinates are
        // hexadecimal.
        BigInteger prime = new BigInteger(modulus);
        BigInteger orderValue = new BigInteger(order);
        BigInteger coefficientA = prime.subtract(new BigInteger("3"));
        BigInteger coefficientBValue = new BigInteger(coefficientB, 16);
        BigInteger x = new BigInteger(generatorX, 16);
        BigInteger y = new BigInteger(generatorY, 16);
        ECFieldFp field = new ECFieldFp(prime);
        EllipticCurve ellipticCurve = new EllipticCurve(field, coefficientA, coefficientBValue);
        ECPoint eCPoint = new ECPoint(x, y);
        // The cofactor is fixed at 1.
        return new ECParameterSpec(ellipticCurve, eCPoint, orderValue, 1);
    }

    /**
     * Null passes through; otherwise Joda's ISO text, such as 07:30:00.000, which stringToTime
     * reads back.
     */
    public static String timeToString(LocalTime localTime) {
        if (localTime == null) {
            return null;
        }
        return localTime.toString();
    }

    /**
     * Millis are read in the default time zone, so the same instant can give different dates in
     * different zones.
     */
    public static LocalDate millisToDate(Long millis) {
        if (millis == null) {
            return null;
        }
        return new LocalDate(millis.longValue());
    }

    public static String concatWithObject(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * toDate gives midnight at the start of the date in the default zone, so
     * dateToMillis(millisToDate(m)) truncates m to the start of that day.
     */
    public static Long dateToMillis(LocalDate date) {
        if (date == null) {
            return null;
        }
        return Long.valueOf(date.toDate().getTime());
    }

    public static LocalTime stringToTime(String value) {
        if (value == null) {
            return null;
        }
        return new LocalTime(value);
    }

    /**
     * The ordinal indexes Extremity.values(), so an out-of-range number throws
     * ArrayIndexOutOfBoundsException and reordering the enum changes what a number means;
     * toBodyPosition works the same way.
     */
    public static Extremity toExtremity(Integer ordinal) {
        if (ordinal == null) {
            return null;
        }
        return Extremity.values()[ordinal.intValue()];
    }

    public static BodyPosition toBodyPosition(Integer ordinal) {
        if (ordinal == null) {
            return null;
        }
        return BodyPosition.values()[ordinal.intValue()];
    }

    /**
     * Like checkNotNull, but the message names the value, for example "x must not be null".
     */
    public static void checkNotNullWithMessage(Object object, String name) {
        if (object == null) {
            NullPointerException nullPointerException = new NullPointerException(name + " must not be null");
            sanitizeStackTrace(nullPointerException);
            throw nullPointerException;
        }
    }

    /**
     * Accepts only finite points with 0 <= x, y < p that satisfy y^2 = ((x*x + a)*x + b) mod p;
     * each failure throws GeneralSecurityException with a reason, and a null coordinate is
     * reported as the point at infinity.
     */
    public static void checkPointOnCurve(ECPoint eCPoint, EllipticCurve ellipticCurve) throws GeneralSecurityException {
        BigInteger p = getPrimeModulus(ellipticCurve);
        BigInteger affineX = eCPoint.getAffineX();
        BigInteger affineY = eCPoint.getAffineY();
        if (affineX != null && affineY != null) {
            if (affineX.signum() != -1 && affineX.compareTo(p) < 0) {
                if (affineY.signum() == -1 || affineY.compareTo(p) >= 0) {
                    throw new GeneralSecurityException("y is out of range");
                }
                if (!affineY.multiply(affineY).mod(p).equals(affineX.multiply(affineX).add(ellipticCurve.getA()).multiply(affineX).add(ellipticCurve.getB()).mod(p))) {
                    throw new GeneralSecurityException("Point is not on curve");
                }
                return;
            }
            throw new GeneralSecurityException("x is out of range");
        }
        throw new GeneralSecurityException("point is at infinity");
    }

    /**
     * Any field other than ECFieldFp throws, for example a binary ECFieldF2m.
     */
    public static BigInteger getPrimeModulus(EllipticCurve ellipticCurve) throws GeneralSecurityException {
        ECField field = ellipticCurve.getField();
        if (field instanceof ECFieldFp) {
            return ((ECFieldFp) field).getP();
        }
        throw new GeneralSecurityException("Only curves over prime order fields are supported");
    }

    /**
     * Returns 0, not the index, when 0 <= index < size, and a size of 0 or less rejects every
     * index.
     */
    public static int checkIndexInRange(int index, int size) {
        if (index >= 0 && index < size) {
            return 0;
        }
        throw new IndexOutOfBoundsException();
    }



    // Bytes 10-11 hold a little-endian sample count at 48 kHz, converted to nanoseconds
    public static List parseFrameHeader(byte[] header) {
        // The header needs at least 12 bytes; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        byte high = header[11];
        byte low = header[10];
        ArrayList arrayList = new ArrayList(3);
        // The caller's array itself goes into the list, so later changes to it show through.
        arrayList.add(header);
        // Example: byte 10 = 0xC0 and byte 11 = 0x03 give 960 samples, and 960 * 1000000000 /
        // 48000 = 20000000 ns; multiplying in long before dividing keeps the fractional part from
        // being truncated early.
        arrayList.add(longToBytes((((high & 255) << 8) | (low & 255)) * 1000000000L / 48000L));
        // The third element holds a fixed value in the same 8-byte form.
        arrayList.add(longToBytes(80000000L));
        return arrayList;
    }

}
