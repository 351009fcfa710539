/*
 * Defines an activity whose onCreate only calls the superclass, setting no layout or views.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 疾病
 */
public class DiseaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
