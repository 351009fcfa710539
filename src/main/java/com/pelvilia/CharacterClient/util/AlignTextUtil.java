/*
 * Builds SpannableStringBuilder labels whose characters are spread apart so that a short label
 * fills the width of a longer one, with an optional full-width colon and content after it. The
 * three alignment methods share one set of steps. A label shorter than insertItemCnt gets a
 * full-width space between each pair of characters, and each space is scaled sideways by
 * ScaleXSpan so that the gaps together add insertItemCnt minus the label length in character
 * widths. isDoubleOrFloat is a separate regex check on numeric text.
 */
package com.pelvilia.CharacterClient.util;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;

import java.util.regex.Pattern;

public class AlignTextUtil {

    //使用两端对齐格式化字符，后面加冒号，不足insertItemCnt个字符需要插入”空字符“
    public static SpannableStringBuilder alignStrWithColon(String str, int insertItemCnt){
        // A null or empty str returns an empty builder with no colon. Example: "AB" with
        // insertItemCnt 4 gives cn 2, dn 2 and ratio 2/1 = 2.0, so one gap twice the width of a
        // full-width space. "ABC" gives ratio 1/2 = 0.5, so two half-width gaps. Either way the
        // label spans 4 full-width cells when its characters are full-width.
        SpannableStringBuilder itemSS = new SpannableStringBuilder();

        if(TextUtils.isEmpty(str)){
            return itemSS;
        }
        char[] itemCS = str.toCharArray();

        // Single-character labels are not spread, because cn-1 would be zero in the ratio; labels
        // at or above insertItemCnt characters are used unchanged.
        if ((itemCS.length < insertItemCnt) && (itemCS.length != 1))
        {
            int cn = itemCS.length;
            int dn = insertItemCnt - cn;
            float spaceRatio = (float)dn / (cn-1);

            for (int index = 0; index < cn; ++index)
            {
                itemSS.append(itemCS[index]);
                if (index != (cn-1))
                {
                    SpannableString spaceSS = new SpannableString("　");
                    spaceSS.setSpan(new ScaleXSpan(spaceRatio), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    itemSS.append(spaceSS);
                }
            }

            itemSS.append("：");
        }
        else
        {
            itemSS.append(str).append("：");
        }
        return itemSS;
    }

    /**
     * Accepts an optional sign followed by a number with at least one digit and at most one dot,
     * such as "5", "5." or ".5", so Float.valueOf can read it. A null str throws.
     */
    public static boolean isDoubleOrFloat(String str){
        // The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile("^[-\\+]?(\\d+\\.?\\d*|\\.\\d+)$");
        return pattern.matcher(str).matches();
    }

    //使用两端对齐格式化字符，后面加冒号以及内容，不足insertItemCnt个字符需要插入”空字符“
    public static SpannableStringBuilder alignStrWithColon(String str, int insertItemCnt, String content){
        // Spreads the label the same way as the two-argument form, and content follows the colon
        // unchanged; when str is empty the content is dropped as well.
        SpannableStringBuilder itemSS = new SpannableStringBuilder();

        if(TextUtils.isEmpty(str)){
            return itemSS;
        }
        char[] itemCS = str.toCharArray();

        if ((itemCS.length < insertItemCnt) && (itemCS.length != 1))
        {
            int cn = itemCS.length;
            int dn = insertItemCnt - cn;
            float spaceRatio = (float)dn / (cn-1);

            for (int index = 0; index < cn; ++index)
            {
                itemSS.append(itemCS[index]);
                if (index != (cn-1))
                {
                    SpannableString spaceSS = new SpannableString("　");
                    spaceSS.setSpan(new ScaleXSpan(spaceRatio), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    itemSS.append(spaceSS);
                }
            }

            itemSS.append("：").append(content);
        }
        else
        {
            itemSS.append(str).append("：").append(content);
        }
        return itemSS;
    }

    //使用两端对齐格式化字符，不足insertItemCnt个字符需要插入”空字符“
    public static SpannableStringBuilder alignStr(String str, int insertItemCnt){
        // Spreads the label the same way but appends no colon.
        SpannableStringBuilder itemSS = new SpannableStringBuilder();

        if(TextUtils.isEmpty(str)){
            return itemSS;
        }
        char[] itemCS = str.toCharArray();

        if ((itemCS.length < insertItemCnt) && (itemCS.length != 1))
        {
            int cn = itemCS.length;
            int dn = insertItemCnt - cn;
            float spaceRatio = (float)dn / (cn-1);

            for (int index = 0; index < cn; ++index)
            {
                itemSS.append(itemCS[index]);
                if (index != (cn-1))
                {
                    SpannableString spaceSS = new SpannableString("　");
                    spaceSS.setSpan(new ScaleXSpan(spaceRatio), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    itemSS.append(spaceSS);
                }
            }
        }
        else
        {
            itemSS.append(str);
        }
        return itemSS;
    }
}
