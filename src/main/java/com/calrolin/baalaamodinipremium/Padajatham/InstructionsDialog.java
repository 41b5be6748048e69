/*
 * Shows a full-screen dialog with no title, holding an instruction text and a cancel button that
 * closes it. The text is read only in onCreate, so setTextViewString has to be called before the
 * dialog is first shown; later calls do not update a dialog already created.
 */
package com.calrolin.baalaamodinipremium.Padajatham;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.calrolin.padajatham.R;

public class InstructionsDialog extends Dialog implements View.OnClickListener {

    private String textViewString;

    private Button cancel;

    public InstructionsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to be called before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.instructiondialog);
        cancel = (Button)findViewById(R.id.instructioncancel);
        cancel.setOnClickListener(this);

        TextView instructiontextView = (TextView)findViewById(R.id.instructionslist);
        // Shows whatever string was stored before creation.
        instructiontextView.setText(textViewString);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.instructioncancel) {
            dismiss();
        }
    }

    public void setTextViewString(String string) {
        this.textViewString = string;
    }
}
