package calvetec.pdf.converter.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import calvetec.pdf.converter.databinding.FragmentTextEditorDialogBinding;

/**
 * Edits the text of a text watermark. Every change is reported at once to the host activity,
 * which must implement OnTextLayerCallback. A touch outside the text field closes the dialog.
 */
public class TextEditorDialogFragment extends DialogFragment {

    private static final String ARG_TEXT = "editor_text_arg";

    public interface OnTextLayerCallback {
        void textChanged(@NonNull String text);
    }

    private FragmentTextEditorDialogBinding textEditorBinding;
    private OnTextLayerCallback callback;

    public static TextEditorDialogFragment getInstance(String text) {
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        callback = (OnTextLayerCallback) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        textEditorBinding = FragmentTextEditorDialogBinding.inflate(inflater, container, false);
        String text = getArguments() != null ? getArguments().getString(ARG_TEXT) : null;
        textEditorBinding.editTextView.setText(text);
        if (text != null) {
            textEditorBinding.editTextView.setSelection(text.length());
        }
        textEditorBinding.editTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                callback.textChanged(s.toString());
            }
        });
        textEditorBinding.textEditorRoot.setOnClickListener(view -> dismiss());
        return textEditorBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        textEditorBinding = null;
    }
}
