/*
 * Shows one FAQ question and its answer, taken from the "question" and "answer" intent extras.
 * startActivity is the helper that packs them.
 */
package com.example.nzkjcdz.ui.kf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.example.nzkjcdz.R;

/**
 * 客服常见问题的解答: 问题与答案。
 */
public class CustomServiceAnswerActivity extends AppCompatActivity {

    /**
     * Using this helper keeps the extra keys in step with those read in onCreate. A null question
     * or answer just leaves its TextView empty.
     */
    public static void startActivity(Activity activity, String question, String answer) {
        Intent intent = new Intent(activity, CustomServiceAnswerActivity.class);
        intent.putExtra("question", question);
        intent.putExtra("answer", answer);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_service_answer);
        setTitle("问题解答");
        ((TextView) findViewById(R.id.tv_question)).setText(getIntent().getStringExtra("question"));
        ((TextView) findViewById(R.id.tv_answer)).setText(getIntent().getStringExtra("answer"));
    }
}
