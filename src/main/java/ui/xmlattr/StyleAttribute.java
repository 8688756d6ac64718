/*
 * Holds one typed style attribute and builds such entries from XML. parseAttributes reads the
 * parser's current element through the AttrStyleable.STYLE_ATTR styleable, keeps the name and the
 * last typed value found, and stores a new StyleAttribute in the caller's map. The constructors
 * pass that value to setValue, which places it in one field according to AttrType.category of the
 * type code.
 */
package ui.xmlattr;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.util.Xml;

import ui.styles.AttrStyleable;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

import ui.types.KindOrdinals;

public class StyleAttribute {
    public String name;
    public int type;
    public int intValue;
    public float floatValue;
    public int colorValue;
    public String stringValue;
    public boolean boolValue;

    /**
     * Only name and type come from the given attribute; the value comes from the argument, so the
     * template's stored values are not carried over.
     */
    public StyleAttribute(StyleAttribute styleAttribute, Object value) {
        this.name = styleAttribute.name;
        this.type = styleAttribute.type;
        setValue(value);
    }

    public StyleAttribute(String name, int type, Object value) {
        this.name = name;
        this.type = type;
        setValue(value);
    }

    public void setValue(Object value) {
        // Stores the value in the field matching the category of the attribute type
        int i = AttrType.category(type);
        // Values are cast and unboxed, so a null or a different boxed class throws; a category
        // outside 0 to 6 leaves every field unchanged.
        switch (i) {
            case 0:
                intValue = (Integer) value;
                break;
            case 1:
                floatValue = (Float) value;
                break;
            case 2:
            case 3:
                colorValue = (Integer) value;
                break;
            case 4:
                stringValue = (String) value;
                break;
            case 5:
                boolValue = (boolean) value;
                break;
            case 6:
                floatValue = (float) value;
                break;
        }
    }

    // Reads one attribute declaration (name, type and value) from the parser's current element
    public static void parseAttributes(Context context, XmlPullParser parser, HashMap<String, StyleAttribute> allDeclaredAttributes) {
        TypedArray typedArray = context.obtainStyledAttributes(Xml.asAttributeSet(parser), AttrStyleable.STYLE_ATTR);

        // getIndexCount counts only attributes present on the element, so absent ones never enter
        // the loop.
        final int count = typedArray.getIndexCount();
        String name = null;
        int type = 0;
        Object value = null;

        // When several value attributes are present, each overwrites value and type, so the last
        // in index order wins.
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == 0) {
                name = typedArray.getString(attr);
                if (name != null && name.length() > 0) {
                    // Only the first letter is raised, so "textSize" becomes "TextSize"; an empty
                    // name stays empty.
                    name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                }
            } else if (attr == 1) {
                value = typedArray.getBoolean(attr, false);
                type = 6;
            } else if (attr == 3) {
                value = typedArray.getColor(attr, 0);
                type = 3;
            } else if (attr == 2) {
                value = typedArray.getColor(attr, 0);
                type = 4;
            } else if (attr == 7) {
                // applyDimension with the DIP unit multiplies by the display density, so 10
                // becomes 20 at density 2.
                value = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        typedArray.getDimension(attr, 0),
                        context.getResources().getDisplayMetrics()
                );
                type = 7;
            } else if (attr == 4) {
                value = typedArray.getDimension(attr, 0);
                type = 7;
            } else if (attr == 5) {
                value = typedArray.getFloat(attr, Float.NaN);
                type = 2;
            } else if (attr == 6) {
                value = typedArray.getInteger(attr, -1);
                type = 1;
            } else if (attr == 8) {
                value = typedArray.getString(attr);
                type = 5;
            }
        }

        // add attribute to the given attributes hash map
        if (name != null && value != null) {
            allDeclaredAttributes.put(name, new StyleAttribute(name, type, value));
        }

        // Recycling hands the array back to the framework, so it must follow every read.
        typedArray.recycle();
    }
}
