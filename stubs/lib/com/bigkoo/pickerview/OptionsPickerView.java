// Stand-in for Android-PickerView (bigkoo, not served): a picker dialog that returns the chosen option.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of options in a dialog; tapping one selects it, tells the listener and closes the dialog.
 */
public class OptionsPickerView<T> {

    private final Dialog dialog;
    private final ListView listView;
    private final OnOptionsSelectListener listener;
    private List<T> options = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        this.listener = builder.listener;
        dialog = new Dialog(builder.context);
        listView = new ListView(builder.context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectOptions(position);
                if (listener != null) {
                    listener.onOptionsSelect(position, 0, 0, view);
                }
                dismiss();
            }
        });
        dialog.setContentView(listView);
    }

    public void setPicker(List<T> optionsItems) {
        options = optionsItems;
        List<String> texts = new ArrayList<>();
        for (T item : optionsItems) {
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        listView.setAdapter(new ArrayAdapter<>(dialog.getContext(), android.R.layout.simple_list_item_single_choice, texts));
    }

    public void setSelectOptions(int option1) {
        if (option1 >= 0 && option1 < options.size()) {
            listView.setItemChecked(option1, true);
        }
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
