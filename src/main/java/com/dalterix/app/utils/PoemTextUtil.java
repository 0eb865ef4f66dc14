package com.dalterix.app.utils;

import android.text.SpannableString;
import android.text.Spanned;

/**
 * Lays a poem out in lines. A poem comes as one string, and a line ends after each "，" "。" "！"
 * "？" or "；" (a line break already there is kept as one).
 */
public class PoemTextUtil {

    public static Spanned setTextToPoem(String poem) {
        return new SpannableString(poem.replaceAll("([，。！？；])\\s*", "$1\n").trim());
    }
}
