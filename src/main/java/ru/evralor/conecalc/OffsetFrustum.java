/*
 * Turns a large diameter d, small diameter d1, offset c, height h and an angle in degrees into
 * thirteen lengths L0 to L12 and two chords. Each length is the square root of a height term plus
 * up to two plan terms. The height term is h raised by a fraction of d1·sin(alfa). The plan terms
 * are built from d, d1·cos(alfa) and c, with fixed coefficients for each point. Results stay
 * hidden until a calculation with all five fields filled.
 */
package ru.evralor.conecalc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OffsetFrustum extends AppCompatActivity {

    /**
     * Inputs, the thirteen lengths and both chords live in fields and are overwritten by each
     * calculation.
     */
    double d, d1, c, h, alfa, sChord, bChord, l0, l1, l2, l3, l4, l5, l6, l7, l8, l9, l10, l11, l12;
    EditText etD, etD1, etC, etH, etAlfa;
    TextView tvL0, tvL1, tvL2, tvL3, tvL4, tvL5, tvL6, tvL7, tvL8, tvL9, tvL10, tvL11, tvL12, tvChord, tvChord2;
    ImageView ivRazvert;
    LinearLayout linearL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offset_frustum);

        etD = findViewById(R.id.etD);
        etD1 = findViewById(R.id.etD1);
        etC = findViewById(R.id.etC);
        etH = findViewById(R.id.etH);
        etAlfa = findViewById(R.id.etAlfa);

        tvL0 = findViewById(R.id.tvL0);
        tvL1 = findViewById(R.id.tvL1);
        tvL2 = findViewById(R.id.tvL2);
        tvL3 = findViewById(R.id.tvL3);
        tvL4 = findViewById(R.id.tvL4);
        tvL5 = findViewById(R.id.tvL5);
        tvL6 = findViewById(R.id.tvL6);
        tvL7 = findViewById(R.id.tvL7);
        tvL8 = findViewById(R.id.tvL8);
        tvL9 = findViewById(R.id.tvL9);
        tvL10 = findViewById(R.id.tvL10);
        tvL11 = findViewById(R.id.tvL11);
        tvL12 = findViewById(R.id.tvL12);

        tvChord = findViewById(R.id.tvChord);
        tvChord2 = findViewById(R.id.tvChord2);

        ivRazvert = findViewById(R.id.ivRazvert);
        linearL = findViewById(R.id.linearL);
    }

    public void onClickCalculation(View view) {
        // All five fields must be filled; otherwise nothing is calculated and earlier results
        // stay.
        if(!TextUtils.isEmpty(etD1.getText().toString()) && !TextUtils.isEmpty(etD.getText().toString()) && !TextUtils.isEmpty(etAlfa.getText().toString()) && !TextUtils.isEmpty(etC.getText().toString()) && !TextUtils.isEmpty(etH.getText().toString())) {
            try {
                d = Double.parseDouble(etD.getText().toString());
                d1 = Double.parseDouble(etD1.getText().toString());
                c = Double.parseDouble(etC.getText().toString());
                h = Double.parseDouble(etH.getText().toString());
                // The angle is entered in degrees and held in radians for the sin and cos calls
                // below.
                alfa = Math.toRadians(Double.parseDouble(etAlfa.getText().toString()));
            } catch (NumberFormatException e) {
                // A lone "." or "-" is no number: nothing is calculated, as for an empty field.
                return;
            }

            // With d = 100, d1 = 60, c = 10, h = 50 and a 0 degree angle, sin is 0 and cos is 1,
            // so L0 = √(2500 + (50 − 30 + 10)²) = √3400 ≈ 58.31.
            l0 = Math.sqrt(Math.pow(h + d1 * Math.sin(alfa) , 2) + Math.pow(d * 0.5 - d1 * 0.5 * Math.cos(alfa) + c, 2));
            l1 = Math.sqrt(Math.pow(h + d1 * Math.sin(alfa) , 2) + Math.pow(d, 2) * 0.0625 + Math.pow(d * 0.433 - d1 * 0.5 * Math.cos(alfa) + c, 2));
            l2 = Math.sqrt(Math.pow(h + d1 * 0.9332 * Math.sin(alfa) , 2) + Math.pow(d - d1, 2) * 0.0625 + Math.pow(d * 0.433 - d1 * 0.433 * Math.cos(alfa) + c, 2));
            l3 = Math.sqrt(Math.pow(h + d1 * 0.9332 * Math.sin(alfa) , 2) + Math.pow(d * 1.732 - d1, 2) * 0.0625 + Math.pow(d * 0.25 - d1 * 0.433 * Math.cos(alfa) + c, 2));
            l4 = Math.sqrt(Math.pow(h + d1 * 0.75 * Math.sin(alfa) , 2) + Math.pow(d - d1, 2) * 0.1875 + Math.pow(d * 0.25 - d1 * 0.25 * Math.cos(alfa) + c, 2));
            // From L5 on, c is subtracted inside the last squared term instead of added.
            l5 = Math.sqrt(Math.pow(h + d1 * 0.75 * Math.sin(alfa) , 2) + Math.pow(d - d1 * 0.866, 2) * 0.25 + Math.pow(d1 * 0.25 * Math.cos(alfa) - c, 2));
            // With the same inputs, (100 − 60)² · 0.25 = 400, so L6 = √(2500 + 400 + 100) = √3000
            // ≈ 54.77; here c enters alone, without a d or d1 term.
            l6 = Math.sqrt(Math.pow(h + d1 * 0.5 * Math.sin(alfa) , 2) + Math.pow(d - d1, 2) * 0.25 + Math.pow(c, 2));
            l7 = Math.sqrt(Math.pow(h + d1 * 0.5 * Math.sin(alfa) , 2) + Math.pow(d * 0.866 - d1, 2) * 0.25 + Math.pow(d * 0.25 - c, 2));
            l8 = Math.sqrt(Math.pow(h + d1 * 0.25 * Math.sin(alfa) , 2) + Math.pow(d - d1, 2) * 0.1875 + Math.pow(d * 0.25 - d1 * 0.25 * Math.cos(alfa) - c, 2));
            l9 = Math.sqrt(Math.pow(h + d1 * 0.25 * Math.sin(alfa) , 2) + Math.pow(d * 0.5773 - d1, 2) * 0.1875 + Math.pow(d * 0.433 - d1 * 0.25 * Math.cos(alfa) - c, 2));
            l10 = Math.sqrt(Math.pow(h + d1 * 0.067 * Math.sin(alfa) , 2) + Math.pow(d - d1, 2) * 0.0625 + Math.pow(d * 0.433 - d1 * 0.433 * Math.cos(alfa) - c, 2));
            l11 = Math.sqrt(Math.pow(h + d1 * 0.067 * Math.sin(alfa) , 2) + Math.pow(d1, 2) * 0.0625 + Math.pow(d * 0.5 - d1 * 0.433 * Math.cos(alfa) - c, 2));
            // L12 keeps the plain height and subtracts c where L0 adds it: with the same inputs,
            // √(2500 + 10²) = √2600 ≈ 50.99.
            l12 = Math.sqrt(Math.pow(h , 2) + Math.pow(d * 0.5 - d1 * 0.5 * Math.cos(alfa) - c, 2));

            // Both chords scale a diameter by 0.259: d1 = 60 gives 15.54 and d = 100 gives 25.90.
            sChord = d1 * 0.259;
            bChord = d * 0.259;

            linearL.setVisibility(View.VISIBLE);
            ivRazvert.setVisibility(View.VISIBLE);

            // %.2f follows the default locale, so the decimal separator can be a comma.
            tvL0.setText("L0 = " + String.format("%.2f", l0));
            tvL1.setText("L1 = " + String.format("%.2f", l1));
            tvL2.setText("L2 = " + String.format("%.2f", l2));
            tvL3.setText("L3 = " + String.format("%.2f", l3));
            tvL4.setText("L4 = " + String.format("%.2f", l4));
            tvL5.setText("L5 = " + String.format("%.2f", l5));
            tvL6.setText("L6 = " + String.format("%.2f", l6));
            tvL7.setText("L7 = " + String.format("%.2f", l7));
            tvL8.setText("L8 = " + String.format("%.2f", l8));
            tvL9.setText("L9 = " + String.format("%.2f", l9));
            tvL10.setText("L10 = " + String.format("%.2f", l10));
            tvL11.setText("L11 = " + String.format("%.2f", l11));
            tvL12.setText("L12 = " + String.format("%.2f", l12));

            // Each chord goes into its own string resource as a format argument.
            tvChord.setText(getString(R.string.chord, sChord));
            tvChord2.setText(getString(R.string.chord2, bChord));
        }
    }
}
