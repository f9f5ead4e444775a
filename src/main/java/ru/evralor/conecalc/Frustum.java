package ru.evralor.conecalc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Flat pattern of a frustum: a ring sector of radii R and r, its angle in degrees and the chord of
 * the outer arc.
 */
public class Frustum extends AppCompatActivity {

    double d, d1, h, l, r, r1, alfa, chord;
    EditText etD, etD1, etH;
    TextView tvR, tvR1, tvAlfa, tvChord;
    ImageView ivRazvert;
    LinearLayout linearL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frustum);

        etD = findViewById(R.id.etD);
        etD1 = findViewById(R.id.etD1);
        etH = findViewById(R.id.etH);

        tvR = findViewById(R.id.tvR);
        tvR1 = findViewById(R.id.tvR1);
        tvAlfa = findViewById(R.id.tvAlfa);
        tvChord = findViewById(R.id.tvChord);

        ivRazvert = findViewById(R.id.ivRazvert);
        linearL = findViewById(R.id.linearL);
    }

    public void onClickCalculation(View view) {
        // All three fields are required. If any is empty, nothing is recalculated.
        if(!TextUtils.isEmpty(etD.getText().toString()) && !TextUtils.isEmpty(etD1.getText().toString()) && !TextUtils.isEmpty(etH.getText().toString())) {
            try {
                d = Double.parseDouble(etD.getText().toString());
                d1 = Double.parseDouble(etD1.getText().toString());
                h = Double.parseDouble(etH.getText().toString());
            } catch (NumberFormatException e) {
                // A lone "." or "-" is no number: nothing is calculated, as for an empty field.
                return;
            }

            // l is the slant height; R is the slant height of the whole cone, found by similar
            // triangles. e.g. d = 200, d1 = 100, h = 100 gives R = 223.61, r = 111.80, 161.00
            // degrees and a chord of 441.08.
            l = Math.sqrt(Math.pow(h, 2) + Math.pow((d - d1) / 2, 2));
            r = l * d / (d - d1);
            r1 = r - l;
            alfa = 180 * d / r;
            chord = 2 * r * Math.sin(Math.toRadians(alfa / 2));

            linearL.setVisibility(View.VISIBLE);
            ivRazvert.setVisibility(View.VISIBLE);

            tvR.setText("R = " + String.format("%.2f", r));
            tvR1.setText("r = " + String.format("%.2f", r1));
            tvAlfa.setText("Angle = " + String.format("%.2f", alfa));
            tvChord.setText(getString(R.string.chord, chord));
        }
    }
}
