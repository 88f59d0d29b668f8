/*
 * Shows a full-screen waiting message, then closes itself with RESULT_OK and an empty "result"
 * extra after the number of milliseconds given in the "problems" extra. onCreate reads the
 * duration, builds the layout and starts the one CountDownTimer, and onDestroy cancels that timer.
 */
package com.Fenviro.nature.mixcolore.lovely.nice.free.hd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class believers extends Activity {
    Bundle extras;
    long duration;
    CountDownTimer timer;
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        // With no extras, or no "problems" key (getLong then returns 0), the duration is 0, and
        // CountDownTimer.start() calls onFinish at once, so the screen closes straight away.
        if (extras == null) {
            duration =0;
        } else {
            duration = extras.getLong("problems");
        }
        // requestWindowFeature has to run before setContentView further down, or the platform
        // rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout rl = new RelativeLayout(this);
        TextView text = new TextView(this);

        rl.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        text.setText("Please wait, ad is loading...");
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        text.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rl.addView(text, param);

        setContentView(rl);

        // The tick interval equals the whole duration, so onTick does nothing useful and only
        // onFinish matters.
        timer = new CountDownTimer(duration, duration) {

            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                Intent i = new Intent();
                i.putExtra("result", "");
                setResult(RESULT_OK, i);       // < -- Use RESULT_OK or RESULT_CANCELED
                finish();

            }

        }.start();



    }
    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from calling setResult and finish on an activity that is
        // already being destroyed.
        timer.cancel();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
