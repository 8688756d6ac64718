/*
 * Bundles stateless static helpers: file utilities where buildFile gets its folder from
 * getSubDirectory, which creates it through ensureDirectory; codecs between lists and slash- or
 * semicolon-separated text; bit-level value and 16-byte block operations; and display helpers that
 * read resources through the static App.context. It also implements ConfirmCallback with empty
 * hooks and exposes shared instances of itself.
 */
package app.preference;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import analysis.AnalysisFragment;

import callbacks.ConfirmCallback;

import app.ui.CustomTypefaceSpan;

import model.Category;
import levels.BloodPressureLevel;

public class AppUtils implements ConfirmCallback {

    public AppUtils() {

    }

    /**
     * Deletes children depth-first, since a directory must be empty before it can be removed,
     * while a regular file gets null from listFiles and is deleted directly. A missing path counts
     * as success; otherwise the result is true only if every child and the path itself were
     * removed.
     */
    public static boolean deleteRecursive(File path) {
        if (!path.exists()) return true;
        boolean ret = true;
        File[] files = path.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f != null && deleteRecursive(f)) ret = ret && ret;
                else ret = false;
            }
        }
        return path.delete() && ret;
    }

    /**
     * The cast truncates, so 3 dp at density 1.5 is 4.5 and comes back as 4.
     */
    public static int dpToPx(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * "1/2/3" gives [1, 2, 3]; an empty piece, as in "1//2" or "", throws NumberFormatException.
     */
    public static ArrayList parseIntegerList(String s) {
        ArrayList<Integer> intList = new ArrayList<>();
        String[] items = s.split("/");
        for(String item : items) {
            intList.add(Integer.parseInt(item));
        }
        return intList;
    }

    /**
     * Bits 0 and 1 of v are flags, and the rest, sign-extended by >>, is the payload. With bit 1
     * set the payload is taken as the number itself; otherwise it fills the top 30 bits of a long
     * that is read as raw double bits. Bit 0 then divides by 100, so 4939 has payload 1234 and
     * both flags and yields 12.34.
     */
    public static double decodeValue(int v) {
        double f;
        long longVal = (v >> 2L);
        if ((v & 0x2) == 0x2) {
            f = longVal;
        } else {
            longVal <<= 34L;
            f = Double.longBitsToDouble(longVal);
        }
        if ((v & 0x1) == 0x1) {
            f /= 100.0f;
        }
        return f;
    }

    /**
     * "0;2" yields the first and third constants; an ordinal outside the enum throws
     * ArrayIndexOutOfBoundsException.
     */
    public static List parseCategories(String values) {
        ArrayList<Category> result = new ArrayList<>();
        for (String value : values.split(";")) {
            result.add(Category.values()[Integer.parseInt(value)]);
        }
        return result;
    }

    public static String categoriesToString(List categories) {
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < categories.size(); i++) {
            Category category = (Category) categories.get(i);
            content.append(category.ordinal());
            content.append(";");
        }
        // Drops the trailing ";" so the output matches what parseCategories reads; an empty list
        // reaches deleteCharAt(-1) and throws.
        content.deleteCharAt(content.length() - 1);
        return content.toString();
    }

    public static List getCategories(boolean includeChart) {
        if (includeChart) {
            // This branch returns the fixed-size Arrays.asList view, which rejects add and remove,
            // while the other branch builds a new modifiable list in declaration order.
            return Arrays.asList(Category.values());
        } else {
            ArrayList<Category> categories = new ArrayList<>();
            for (Category category : Category.values()) {
                boolean shouldSkip = category == Category.CategoryChart;
                if (!shouldSkip) {
                    categories.add(category);
                }
            }
            return categories;
        }
    }

    public static Drawable getStatusDrawable(BloodPressureLevel status) {
        // Depends on BloodPressureLevel declaration order (ordinals 0 to 3). Any other ordinal returns null.
        switch (status.ordinal()) {
            case 0:
                return ContextCompat.getDrawable(App.context, R.drawable.background_status_low);
            case 1:
                return ContextCompat.getDrawable(App.context, R.drawable.background_status_normal);
            case 2:
                return ContextCompat.getDrawable(App.context, R.drawable.background_status_elevated);
            case 3:
                return ContextCompat.getDrawable(App.context, R.drawable.background_status_high);
            default:
                break;
        }
        return null;
    }

    public static String getSortLabel(Context context, int sortMode) {
        int resourceId;
        switch (sortMode) {
            case 0:
                resourceId = R.string.smart_entry;
                break;
            case 1:
                resourceId = R.string.most_recent_entry;
                break;
            case 2:
                resourceId = R.string.fixed_entry;
                break;
            default:
                // Modes other than 0 to 2 throw, carrying the mode as the message.
                throw new IllegalArgumentException(Integer.toString(sortMode));
        }
        return context.getString(resourceId);
    }

    /**
     * Zero-pads x to 16 bytes with 0x80 right after the data: 5 input bytes give bytes 0-4 copied,
     * byte 5 set to 0x80 and bytes 6-15 zero. Inputs of 16 or more bytes leave no room for the
     * marker and are rejected.
     */
    public static byte[] padToBlock(byte[] x) {
        int n = x.length;
        if (n >= 16) {
            throw new IllegalArgumentException("x must be smaller than a block.");
        }
        byte[] ret = Arrays.copyOf(x, 16);
        ret[n] = (byte) 0x80;
        return ret;
    }

    /**
     * A null or empty name gives null; otherwise the parent folder is created as a side effect,
     * but the file itself is not.
     */
    public static File buildFile(String parentDir, String fileName, File parentFile) {
        if (TextUtils.isEmpty(parentDir) || TextUtils.isEmpty(fileName)) return null;
        File parentFolder = getSubDirectory(parentDir, parentFile);
        return new File(parentFolder, fileName);
    }

    /**
     * Shifts the block left one bit as a single big-endian number, each byte taking the next
     * byte's top bit as its low bit. Bytes are sign-extended, so value[0] >> 7 is -1 or 0, and
     * 0x87 is XORed into the last byte only when a bit leaves the front.
     */
    public static byte[] doubleBlock(byte[] value) {
        if (value.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] result = new byte[16];
        for (int i = 0; i < 16; i++) {
            result[i] = (byte) ((byte) (value[i] + value[i]) & 0xFE);
            if (i < 15) {
                result[i] |= (byte) (1 & (value[(i + 1)] >> 7));
            }
        }
        result[15] ^= (byte) (0x87 & (value[0] >> 7));
        return result;
    }

    /**
     * Rounds the float's decimal text rather than its binary value, so 2.675f to 2 digits gives
     * 2.68 under HALF_UP.
     */
    public static float roundFloat(float number, int digits) {
        BigDecimal bigDecimal = new BigDecimal(Float.toString(number));
        bigDecimal = bigDecimal.setScale(digits, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();
    }

    /**
     * Without cleanup, a regular file already at the path stays, and the mkdirs result is
     * unchecked, so the returned path may not be a directory.
     */
    public static File getSubDirectory(String name, File parent) {
        if (TextUtils.isEmpty(name)) return null;
        File path = new File(parent, name);
        ensureDirectory(path, false);
        return path;
    }

    /**
     * Mutates and returns source itself; position must lie within the text.
     */
    public static SpannableString applySmallLightSpan(SpannableString source, int position) {
        source.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(App.context, R.font.roboto_light)), position,
                source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        source.setSpan(new RelativeSizeSpan(0.7f), position, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return source;
    }

    /**
     * Maps 0-8 to 1-9; anything else, including negatives, gives 0.
     */
    public static int toOneBased(int i) {
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            default:
                return 0;
        }
    }

    /**
     * Overwrites the file; the result is false only if opening, writing or flushing throws, and a
     * failed close still yields true.
     */
    public static boolean writeFile(File file, byte[] content) {
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            output.write(content);
            output.flush();
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException ignored) {

            }
        }
        return true;
    }

    /**
     * With cleanup set, a non-directory file in the way is deleted first so mkdirs can make the
     * folder.
     */
    public static File ensureDirectory(File path, boolean cleanup) {
        if (cleanup && path.exists() && !path.isDirectory()) {
            path.delete();
        }
        if (!path.exists()) {
            path.mkdirs();
        }
        return path;
    }

    // -2082844800 is the number of seconds between 1904-01-01 and 1970-01-01
    public static Date fromMacTimestamp(long value) {
        // For example, 2082844800 gives new Date(0), the Unix epoch.
        return new Date((((long) value + -2082844800) * 1000L));
    }

    /**
     * Four distinct instances from the no-argument constructor, each without state.
     */
    public static final AppUtils decoderInstance = new AppUtils();

    public static final AppUtils encoderInstance = new AppUtils();

    public static final AppUtils parserInstance = new AppUtils();

    public static final AppUtils assetInstance = new AppUtils();

    /**
     * The fragment is not stored.
     */
    public AppUtils(AnalysisFragment fragment) {
    }

    @Override
    public void beforeShow() {
    }

    @Override
    public void onHidden() {
    }
}
