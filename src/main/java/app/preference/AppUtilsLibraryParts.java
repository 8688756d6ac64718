/*
 * Gathers unrelated static and instance helpers: metadata decoding, reading a table of points and
 * offsets, wrapping image metadata by its kind, building a fixed set of three extractors and
 * resolving a service interface from an IBinder; c reuses createDefaultExtractors and the pool is
 * shared by all callers.
 */
package app.preference;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import h5.am1;
import h5.ap2;
import h5.bo0;
import h5.ms;
import h5.o0_2;
import h5.r0_2;
import h5.sk1;
import h5.wd0;
import h5.wo2;
import h5.xl0;
import h5.xo2;
import h5.xr1;
import h5.zf2;
import h5.zo2;
import i7.c0_2;
import i7.d0_2;
import i7.e0_2;
import i7.k_2;
import java.io.InputStream;
import java.rmi.UnexpectedException;
import java.util.Map;
import k1.p_2;
import lc.m_2;
import lc.q;
import lc.r_2;
import o5.oa_2;
import v5.o1_2;
import v5.p1_2;
import v5.q1_2;
import model.Status;

/**
 * Library internals (ExoPlayer extractors, Play asset-pack binder, ad-SDK helpers) that R8 merged into
 * AppUtils. Nothing in the app calls them; they stay here, out of the build.
 */
public class AppUtilsLibraryParts implements k_2, ap2, sk1, o1_2, ab.h_2 {
    /**
     * With isVorbisHeader true no predicate is passed; a null result and one with an empty t array
     * both come back as null, so callers check only for null.
     */
    public static bo0 decodeData(xo2 input, boolean isVorbisHeader) {
        ms framePredicate = isVorbisHeader ? null : ms.y;
        bo0 metadata = new p_2().d(input, framePredicate);
        return metadata == null || metadata.t.length == 0 ? null : metadata;
    }

    /**
     * The table is made of 18-byte entries, so a length of 54 gives 3 points and 55 still gives 3;
     * a value of -1 where a point starts ends the table, and both arrays are cut to the points
     * read, e.g. to length 1 when it appears at index 1.
     */
    public static zf2 readSeekTable(am1 scratchData) {
        scratchData.g(1);
        int lengthData = scratchData.q();
        long origin = (long) scratchData.b + lengthData;
        int pointCount = lengthData / 18;
        long[] points = new long[pointCount];
        long[] offsets = new long[pointCount];

        for (int i = 0; i < pointCount; i++) {
            long next = scratchData.u();
            if (next == -1) {
                points = Arrays.copyOf(points, i);
                offsets = Arrays.copyOf(offsets, i);
                break;
            }

            points[i] = next;
            offsets[i] = scratchData.u();
            scratchData.g(2);
        }

        // Passed the gap between the current b and origin, which is the end that the length named,
        // however many points were read.
        scratchData.g((int) (origin - scratchData.b));
        return new zf2(points, offsets);
    }

    /**
     * The parsed m_2 is returned as q when h() holds, else as b_2 when g() holds, else as it is;
     * an r_2 raised during these checks becomes an UnexpectedException carrying its text.
     */
    public static m_2 readImageMetadata(InputStream input) throws IOException,
            lc.f_2, lc.k_2 {
        m_2 metadata1 = new m_2(input);
        try {
            if (metadata1.h()) {
                return new q(metadata1);
            } else if (metadata1.g()) {
                return new lc.b_2(metadata1);
            }
            return metadata1;
        } catch (r_2 e) {
            throw new UnexpectedException(e.toString());
        }
    }

    public wo2[] createDefaultExtractors() {
        // static read kept for class initialization
        int initTrigger = wd0.O;
        // Each call builds a new array of new instances, so no two callers share an extractor.
        return new wo2[]{new r0_2(0), new h5.q(0), new o0_2(0)};
    }

    @Override
    public Object b(IBinder binder) {
        // static read kept for class initialization
        final int initTrigger = d0_2.t;
        // A null binder gives null; a local interface of type e0_2 is used directly, and anything
        // else, null included, is wrapped in c0_2 around the binder.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
        return localInterface instanceof e0_2 ? (e0_2) localInterface : new c0_2(binder);
    }

    @Override
    public void e(Object extractor) {
        ((xr1) extractor).s();
    }

    @Override
    public wo2[] c(Uri data, Map responseHeaders) {
        // static read kept for class initialization
        int initTrigger = zo2.a;
        // Neither data nor responseHeaders is looked at.
        return this.createDefaultExtractors();
    }

    @Override
    public Object zza_2() {
        // static read kept for class initialization
        p1_2 initTrigger = q1_2.b;
        return oa_2.u.zza().k();
    }

    public static final xl0 executorPool = new xl0(3);
}
