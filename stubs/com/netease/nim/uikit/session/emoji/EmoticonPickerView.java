// Stand-in for the NetEase IM UI kit's EmoticonPickerView: a grid of MoonUtil's emoticons and a delete key; a tap
// reports the emoticon's tag (or "/DEL") to the listener given to show().
package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmoticonPickerView extends GridView {
    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
    }

    /** The stand-in has no sticker sets: the picker shows the emoticons either way. */
    public void setWithSticker(boolean withSticker) {
    }

    public void show(final IEmoticonSelectedListener listener) {
        final List<String> keys = new ArrayList<>(Arrays.asList(MoonUtil.TAGS));
        keys.add("/DEL");
        List<String> labels = new ArrayList<>(Arrays.asList(MoonUtil.EMOJI));
        labels.add("\u232B");
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onEmojiSelected(keys.get(position));
            }
        });
    }
}
