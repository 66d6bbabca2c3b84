// Stand-in for zxinglibrary's com.yzq.zxinglibrary.android.CaptureActivity (not on Maven Central).
// The camera is a device this machine lacks: this plain screen has a field for the code and a
// confirm button, and returns what the user typed as the scanned code, in the "codedContent"
// extra with RESULT_OK that the callers read. Back returns RESULT_CANCELED with no data.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    static final String CODED_CONTENT = "codedContent";
    private EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("扫一扫：请输入条码或二维码内容");
        codeInput = new EditText(this);
        codeInput.setSingleLine(true);
        codeInput.setHint("条码 / 二维码内容");
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCode();
            }
        });
        root.addView(title);
        root.addView(codeInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(confirm);
        setContentView(root);
    }

    /** An empty field is not a code: nothing is returned until something is typed. */
    private void confirmCode() {
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            codeInput.setError("请输入内容");
            return;
        }
        Intent data = new Intent();
        data.putExtra(CODED_CONTENT, code);
        setResult(RESULT_OK, data);
        finish();
    }
}
