/*
 * An activity meant to be started for a result with the intent from createIntent, which carries
 * every text under private keys. onCreate builds the layout in code from those extras: the
 * non-empty titles, an EditText prefilled with the content and hinted with the default content,
 * and cancel and confirm buttons. Cancel answers RESULT_CANCELED, and confirm answers RESULT_OK
 * with the edited text under RESULT_DATA.
 */
package com.alnetia.common.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small screen that edits one text: two title lines, the text (with a hint when empty), and
 * confirm / cancel. Confirm returns RESULT_OK with the text under RESULT_DATA.
 */
public class EditTextInfoWindow extends Activity {

    /**
     * The only public key: callers read the confirmed text from the result intent under this name.
     */
    public static final String RESULT_DATA = "RESULT_DATA";

    private static final String TITLE1 = "TITLE1";
    private static final String TITLE2 = "TITLE2";
    private static final String CONTENT = "CONTENT";
    private static final String CONFIRM = "CONFIRM";
    private static final String CANCEL = "CANCEL";
    private static final String DEFAULT_CONTENT = "DEFAULT_CONTENT";

    /**
     * Any argument may be null, because onCreate skips empty titles and gives empty button labels
     * fixed fallbacks.
     */
    public static Intent createIntent(Context context, String title1, String title2, String content,
                                      String confirm, String cancel, String defaultContent) {
        return new Intent(context, EditTextInfoWindow.class)
                .putExtra(TITLE1, title1).putExtra(TITLE2, title2).putExtra(CONTENT, content)
                .putExtra(CONFIRM, confirm).putExtra(CANCEL, cancel).putExtra(DEFAULT_CONTENT, defaultContent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // 16dp in pixels, truncated, e.g. 16 × 2.75 = 44 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        for (String key : new String[]{TITLE1, TITLE2}) {
            String text = intent.getStringExtra(key);
            // Null or empty titles add no view, so with neither title the text box is the first
            // row.
            if (!TextUtils.isEmpty(text)) {
                TextView title = new TextView(this);
                title.setText(text);
                root.addView(title);
            }
        }
        final EditText editText = new EditText(this);
        editText.setText(intent.getStringExtra(CONTENT));
        // The hint shows only while the text is empty, so DEFAULT_CONTENT is never returned as the
        // result.
        editText.setHint(intent.getStringExtra(DEFAULT_CONTENT));
        root.addView(editText);
        LinearLayout buttons = new LinearLayout(this);
        root.addView(buttons);
        Button cancel = new Button(this);
        cancel.setText(TextUtils.isEmpty(intent.getStringExtra(CANCEL)) ? "取消" : intent.getStringExtra(CANCEL));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button confirm = new Button(this);
        confirm.setText(TextUtils.isEmpty(intent.getStringExtra(CONFIRM)) ? "确定" : intent.getStringExtra(CONFIRM));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is returned as typed, possibly empty, and is neither trimmed nor
                // checked.
                setResult(RESULT_OK, new Intent().putExtra(RESULT_DATA, editText.getText().toString()));
                finish();
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        setContentView(root);
    }
}
