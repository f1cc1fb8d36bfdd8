/*
 * Stateless static helpers that read styled attributes and theme values. The attribute readers try
 * a resource id lookup through ContextCompat or AppCompatResources first and fall back to the
 * typed array's own value. The rest are small utilities: Gson parsing of a menu JSON, font weight
 * adjustment, a tracing check, a font scale test and reading a PCR timestamp from an MPEG
 * transport stream packet. parseMenuJson, adjustTypeface and resolveThemeValue return null instead
 * of throwing, so callers must check their results.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.gson.Gson;

import java.util.ArrayList;

public abstract class ThemeUtils {

    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int index) {
        int resId;
        // A value that is a resource reference is loaded through ContextCompat. An absent value or
        // id 0, as with a raw color, falls back to the typed array's own reading, which can be
        // null.
        if (typedArray.hasValue(index) && (resId = typedArray.getResourceId(index, 0)) != 0) {
            ColorStateList value = androidx.core.content.ContextCompat.getColorStateList(context, resId);
            if (value != null) {
                return value;
            }
        }
        return typedArray.getColorStateList(index);
    }


    /**
     * Same lookup order as the TypedArray overload, but for AppCompat's TintTypedArray.
     */
    public static ColorStateList getColorStateList(
            Context context, TintTypedArray array, int index) {
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value =
                        androidx.core.content.ContextCompat.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return array.getColorStateList(index);
    }

    public static SecondaryMenuJson parseMenuJson(String data) {
        Gson gson = new Gson();
        try {
            // Any parse failure, including malformed JSON, yields null rather than an exception.
            return gson.fromJson(data, SecondaryMenuJson.class);
        } catch (Exception e) {
            return null;
        }

    }

    public static int getDimensionPixelSize(Context context, TypedArray typedarray, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        // Only an attribute reference such as ?attr/size is resolved against the theme, with
        // value.data holding that attribute's id. The temporary array is recycled before
        // returning, and every other value is read directly.
        if (typedarray.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {

            int attr = value.data;

            TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr});
            int result = array.getDimensionPixelSize(0, defaultValue);
            array.recycle();

            return result;
        }

        return typedarray.getDimensionPixelSize(index, defaultValue);
    }

    public static Drawable getDrawable(Context context, TypedArray typedArray, int index) {
        int resId;
        // Same reference-first order as getColorStateList; AppCompatResources can also inflate
        // vector drawables on older platforms.
        if (typedArray.hasValue(index) && (resId = typedArray.getResourceId(index, 0)) != 0) {
            Drawable value = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId);
            if (value != null) {
                return value;
            }
        }
        return typedArray.getDrawable(index);
    }

    public static Typeface adjustTypeface(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT >= 31) {
            // Integer.MAX_VALUE is the platform's undefined marker and 0 means no change; both
            // return null, as does any API below 31, so callers keep their typeface. Example:
            // weight 400 plus adjustment 300 gives 700, while 900 plus 300 clamps to 1000.
            if (configuration.fontWeightAdjustment != Integer.MAX_VALUE && configuration.fontWeightAdjustment != 0) {

                int weight = typeface.getWeight();
                int adjustedWeight = androidx.core.math.MathUtils.clamp(weight + configuration.fontWeightAdjustment, 1, 1000);

                return Typeface.create(typeface, adjustedWeight, typeface.isItalic());
            }

            return null;
        }

        return null;
    }

    public static boolean isEnabled() {
        return androidx.tracing.Trace.isEnabled();
    }

    public static long readPcrTimestamp(ParsableByteArray data, int packetStart, int pcrPid) {
        // This moves the caller's buffer position to packetStart. The 5 bytes cover the 4-byte
        // header and the adaptation field length byte. Every rejected case returns Long.MIN_VALUE
        // + 1, meaning no PCR.
        data.setPosition(packetStart);
        if (data.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int packetHeader = data.readInt();
        if ((8388608 & packetHeader) != 0) {
            return -9223372036854775807L;
        }
        // The mask 0x1FFF00 shifted right by 8 keeps the 13-bit PID spread over header bytes 1 and
        // 2, counting from 0.
        int pid = (2096896 & packetHeader) >> 8;
        if (pid != pcrPid) {
            return -9223372036854775807L;
        }
        boolean hasAdaptationField = (packetHeader & 32) != 0;
        if (!hasAdaptationField) {
            return -9223372036854775807L;
        }
        // The first byte read is the adaptation field length, which must cover the flags byte and
        // 6 PCR bytes. The flags byte is read only if the earlier checks pass, and its 0x10 bit
        // must be set.
        if (data.readUnsignedByte() >= 7 && data.bytesLeft() >= 7 && (data.readUnsignedByte() & 16) == 16) {
            byte[] pcrBytes = new byte[6];
            data.readBytes(pcrBytes, 0, 6);
            // Builds the 33-bit base from bytes 0 to 3 and the top bit of byte 4, dropping the
            // remaining bits. Example: bytes 00 00 00 01 80 give (1 << 1) | 1 = 3.
            long pcrValue = ((pcrBytes[0] & 255L) << 25) | ((pcrBytes[1] & 255L) << 17) | ((pcrBytes[2] & 255L) << 9) | ((pcrBytes[3] & 255L) << 1) | (((pcrBytes[4] & 255L) >> 7) & 1);
            return pcrValue;
        }
        return -9223372036854775807L;
    }

    public static TypedValue resolveThemeValue(Context context, int attributeResId) {
        TypedValue outValue = new TypedValue();
        // With resolveRefs set to true, reference chains are followed to the final value; an
        // attribute missing from the theme yields null.
        if (context.getTheme().resolveAttribute(attributeResId, outValue, true)) {
            return outValue;
        }
        return null;
    }

    public static int getRequiredThemeValue(Context context, int attributeResId, String message) {
        TypedValue value = ThemeUtils.resolveThemeValue(context, attributeResId);
        if (value != null) {
            return value.data;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", message, context.getResources().getResourceName(attributeResId)));
    }

    public static boolean isLargeFontScale(Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        // A scale of 1.3 or more counts as large; for example 1.15 returns false.
        return fontScale >= 1.3f;
    }

    public abstract ThemeUtils setItems(ArrayList items);

    public abstract ThemeUtils setData(byte[] data);

    public abstract BackendRequest getFactory();

}
