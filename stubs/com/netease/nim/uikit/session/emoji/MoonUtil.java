// Stand-in for the NetEase IM UI kit's MoonUtil: shows the emoticon tags in a text ("[微笑]") as their emoji. The
// text keeps its tags (that is what is sent and stored); a span draws each tag as its emoji character, at the
// text's own size, so the alignment and scale arguments have nothing to set.
package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoonUtil {
    static final String[] TAGS = {"[微笑]", "[大笑]", "[可爱]", "[色]", "[得意]", "[流泪]", "[大哭]", "[发怒]", "[惊讶]",
            "[害羞]", "[睡]", "[疑问]", "[强]", "[握手]", "[鼓掌]", "[玫瑰]", "[爱心]", "[OK]", "[胜利]", "[加油]"};
    static final String[] EMOJI = {"\uD83D\uDE0A", "\uD83D\uDE04", "\uD83D\uDE0B", "\uD83D\uDE0D", "\uD83D\uDE0E",
            "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE32", "\uD83D\uDE33", "\uD83D\uDE34",
            "\uD83E\uDD14", "\uD83D\uDC4D", "\uD83E\uDD1D", "\uD83D\uDC4F", "\uD83C\uDF39", "\u2764", "\uD83D\uDC4C",
            "\u270C", "\uD83D\uDCAA"};
    private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]{1,4}\\]");

    /** Marks the tags inside the changed range of an Editable (as a TextWatcher reports it). */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        if (count > 0 && start + count <= editable.length()) {
            mark(editable, editable.subSequence(start, start + count), start);
        }
    }

    public static SpannableString replaceEmoticons(Context context, String text, int align, float scale) {
        SpannableString s = new SpannableString(text);
        mark(s, text, 0);
        return s;
    }

    /** As above, and a tap anywhere on the text goes to listener. */
    public static SpannableString replaceEmoticons(Context context, String text, int align, float scale,
                                                   final View.OnClickListener listener) {
        SpannableString s = replaceEmoticons(context, text, align, scale);
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // keeps the text's own colour, without underline
            }
        }, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        ((TextView) textView).setText(replaceEmoticons(context, value, align, 0.6f));
    }

    private static void mark(Spannable spannable, CharSequence part, int offset) {
        Matcher m = TAG.matcher(part);
        while (m.find()) {
            int i = Arrays.asList(TAGS).indexOf(m.group());
            if (i >= 0) {
                spannable.setSpan(new EmojiSpan(EMOJI[i]), offset + m.start(), offset + m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** Draws its emoji in place of the tag it covers. */
    private static class EmojiSpan extends ReplacementSpan {
        private final String emoji;

        EmojiSpan(String emoji) {
            this.emoji = emoji;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(paint.measureText(emoji));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                         Paint paint) {
            canvas.drawText(emoji, x, y, paint);
        }
    }
}
