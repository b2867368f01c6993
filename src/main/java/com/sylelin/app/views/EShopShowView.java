/*
 * Holds static lookup tables keyed by the same 33 display names, filled once when the class loads,
 * plus an empty bitmap cache keyed by integer and a null placeholder bitmap. The view adds no
 * behaviour of its own, and both constructors pass straight through to CustomTextView. Every table
 * is static, so all instances and any other class share one copy, and a write through one is seen
 * by all.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

public class EShopShowView extends CustomTextView {

    /**
     * Maps each display name to an ASCII name. It has the same key set as emojiCountMap, so a name
     * found in one map is found in the other.
     */
    public static Map<String, String> emojiNameMap = new HashMap<String, String>();
    /**
     * Per-name integer counts, from 1 to 12 in the initial data. A name that is not listed yields
     * null, and unboxing that null into an int throws NullPointerException.
     */
    public static Map<String, Integer> emojiCountMap = new HashMap<String, Integer>();
    /**
     * Starts empty and is keyed by integer, not by the name keys that the two maps above use.
     */
    public static Map<Integer, Bitmap> emojiBitmapCache = new HashMap<Integer, Bitmap>();
    /**
     * Null until something outside this class assigns it, so readers must handle the null case.
     */
    public static Bitmap placeholderBitmap = null;

    static {
        // Every name is put into both maps as a consecutive pair. Adding a name to only one map
        // would break the shared key set the two tables keep.
        emojiNameMap.put("坏笑", "huaixiao");
        emojiCountMap.put("坏笑", 4);
        emojiNameMap.put("么么", "meme");
        emojiCountMap.put("么么", 3);
        emojiNameMap.put("刚巴德", "gangbade");
        emojiCountMap.put("刚巴德", 2);
        emojiNameMap.put("囧", "jiong");
        emojiCountMap.put("囧", 3);
        emojiNameMap.put("如花", "ruhua");
        emojiCountMap.put("如花", 3);
        emojiNameMap.put("害羞", "haixiu");
        emojiCountMap.put("害羞", 9);
        emojiNameMap.put("心碎", "xinsui");
        emojiCountMap.put("心碎", 6);
        emojiNameMap.put("怒", "nu");
        emojiCountMap.put("怒", 9);
        emojiNameMap.put("思考", "sikao");
        emojiCountMap.put("思考", 2);
        emojiNameMap.put("抓狂", "zhuakuang");
        emojiCountMap.put("抓狂", 10);
        emojiNameMap.put("拒绝", "jujue");
        emojiCountMap.put("拒绝", 2);
        emojiNameMap.put("得意", "deyi");
        emojiCountMap.put("得意", 2);
        emojiNameMap.put("星星眼", "xinxinyan");
        emojiCountMap.put("星星眼", 5);
        emojiNameMap.put("晕死", "yunsi");
        emojiCountMap.put("晕死", 4);
        emojiNameMap.put("汗", "han");
        emojiCountMap.put("汗", 2);
        emojiNameMap.put("泪", "lei");
        emojiCountMap.put("泪", 1);
        emojiNameMap.put("泪汪汪", "leiwangwang");
        emojiCountMap.put("泪汪汪", 9);
        emojiNameMap.put("流泪", "liulei");
        emojiCountMap.put("流泪", 12);
        emojiNameMap.put("猥琐", "weisuo");
        emojiCountMap.put("猥琐", 4);
        emojiNameMap.put("猪头", "zhutou");
        emojiCountMap.put("猪头", 2);
        emojiNameMap.put("白菜", "baicai");
        emojiCountMap.put("白菜", 6);
        emojiNameMap.put("笑", "xiao");
        emojiCountMap.put("笑", 2);
        emojiNameMap.put("色色", "sese");
        emojiCountMap.put("色色", 2);
        emojiNameMap.put("调皮", "tiaopi");
        emojiCountMap.put("调皮", 6);
        emojiNameMap.put("财迷", "caimi");
        emojiCountMap.put("财迷", 3);
        emojiNameMap.put("转眼珠", "zhuanyanzhu");
        emojiCountMap.put("转眼珠", 8);
        emojiNameMap.put("鄙视", "bishi");
        emojiCountMap.put("鄙视", 2);
        emojiNameMap.put("酷", "ku");
        emojiCountMap.put("酷", 3);
        emojiNameMap.put("长草", "zhangcao");
        emojiCountMap.put("长草", 7);
        emojiNameMap.put("问号", "wenhao");
        emojiCountMap.put("问号", 2);
        emojiNameMap.put("飞吻", "feiwen");
        emojiCountMap.put("飞吻", 6);
        emojiNameMap.put("骷髅", "kulou");
        emojiCountMap.put("骷髅", 1);
        emojiNameMap.put("小红心", "xiaohongxin");
        emojiCountMap.put("小红心", 1);
    }

    /**
     * Inflation constructor; all text and styling behaviour comes from CustomTextView.
     */
    public EShopShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EShopShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
