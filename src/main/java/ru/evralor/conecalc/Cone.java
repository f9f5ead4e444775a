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
 * Flat pattern of a right cone: a sector of radius R, its angle in degrees and the chord that closes it.
 */
public class Cone extends AppCompatActivity {

    double d, h, r, alfa, chord;
    EditText etD, etH;
    TextView tvR, tvAlfa, tvChord;
    ImageView ivRazvert;
    LinearLayout linearL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cone);

        etD = findViewById(R.id.etD);
        etH = findViewById(R.id.etH);

        tvR = findViewById(R.id.tvR);
        tvAlfa = findViewById(R.id.tvAlfa);
        tvChord = findViewById(R.id.tvChord);

        ivRazvert = findViewById(R.id.ivRazvert);
        linearL = findViewById(R.id.linearL);
    }

    public void onClickCalculation(View view) {
        // An empty field skips the whole calculation, and earlier results stay on screen.
        if(!TextUtils.isEmpty(etD.getText().toString()) && !TextUtils.isEmpty(etH.getText().toString())) {
            try {
                d = Double.parseDouble(etD.getText().toString());
                h = Double.parseDouble(etH.getText().toString());
            } catch (NumberFormatException e) {
                // A lone "." or "-" is no number: nothing is calculated, as for an empty field.
                return;
            }

            // The slant height is the sector's radius, and the base circle, pi * d long, is its arc.
            // e.g. d = 200, h = 100 gives R = 141.42, 254.56 degrees and a chord of 225.06.
            r = Math.sqrt(Math.pow(h, 2) + Math.pow(d / 2, 2));
            alfa = 180 * d / r;
            chord = 2 * r * Math.sin(Math.toRadians(alfa / 2));

            linearL.setVisibility(View.VISIBLE);
            ivRazvert.setVisibility(View.VISIBLE);

            tvR.setText("R = " + String.format("%.2f", r));
            tvAlfa.setText("Angle = " + String.format("%.2f", alfa));
            tvChord.setText(getString(R.string.chord, chord));
        }
    }
}
