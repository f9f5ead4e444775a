/*
 * Turns a diameter d, offset c and height h into seven lengths l[0..6], taken every 30 degrees
 * around half the base circle, plus the chord of one 30 degree step. Results appear only after a
 * calculation with all three fields filled.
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

public class Offset extends AppCompatActivity {

    double d, c, h, alfa, horda;
    EditText etD, etC, etH;
    TextView tvL0, tvL1, tvL2, tvL3, tvL4, tvL5, tvL6, tvHorda;
    ImageView ivRazvert;
    LinearLayout linearL;
    /**
     * Seven slots match the loop from 0 to 6, that is, angles 0 to 180 degrees.
     */
    double[] l = new double[7];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offset);

        etD = findViewById(R.id.etD);
        etC = findViewById(R.id.etC);
        etH = findViewById(R.id.etH);

        tvL0 = findViewById(R.id.tvL0);
        tvL1 = findViewById(R.id.tvL1);
        tvL2 = findViewById(R.id.tvL2);
        tvL3 = findViewById(R.id.tvL3);
        tvL4 = findViewById(R.id.tvL4);
        tvL5 = findViewById(R.id.tvL5);
        tvL6 = findViewById(R.id.tvL6);

        tvHorda = findViewById(R.id.tvHorda);

        ivRazvert = findViewById(R.id.ivRazvert);
        linearL = findViewById(R.id.linearL);
    }

    public void onClickCalculation(View view){
        // With any field empty, nothing happens and earlier results stay on screen.
        if(!TextUtils.isEmpty(etD.getText().toString()) && !TextUtils.isEmpty(etC.getText().toString()) && !TextUtils.isEmpty(etH.getText().toString())) {
            try {
                d = Double.parseDouble(etD.getText().toString());
                c = Double.parseDouble(etC.getText().toString());
                h = Double.parseDouble(etH.getText().toString());
            } catch (NumberFormatException e) {
                // A lone "." or "-" is no number: nothing is calculated, as for an empty field.
                return;
            }
            alfa = 30;

            // Chord of a 30 degree arc on diameter d: d = 100 gives 100 · sin 15° ≈ 25.88.
            horda = d * Math.sin(Math.toRadians(alfa / 2));

            for(int i = 0; i <= 6; i++){
                // The cosine term moves the sum by up to ±c·d. With d = 100, c = 10 and h = 50,
                // the fixed part is 2500 + 2500 + 100 = 5100 and c·d = 1000, so l[0] = √6100 ≈
                // 78.10, l[3] = √5100 ≈ 71.41 and l[6] = √4100 ≈ 64.03.
                l[i] = Math.sqrt(Math.pow(h, 2) + Math.pow((d / 2), 2) + Math.pow(c, 2) + (c * d * Math.cos(Math.toRadians(i * alfa))));
            }

            linearL.setVisibility(View.VISIBLE);
            ivRazvert.setVisibility(View.VISIBLE);

            // %.2f follows the default locale, so the decimal separator can be a comma.
            tvL0.setText(getString(R.string.li) + "0 =" + String.format("%.2f", l[0]));
            tvL1.setText(getString(R.string.li) + "1 =" + String.format("%.2f", l[1]));
            tvL2.setText(getString(R.string.li) + "2 =" + String.format("%.2f", l[2]));
            tvL3.setText(getString(R.string.li) + "3 =" + String.format("%.2f", l[3]));
            tvL4.setText(getString(R.string.li) + "4 =" + String.format("%.2f", l[4]));
            tvL5.setText(getString(R.string.li) + "5 =" + String.format("%.2f", l[5]));
            tvL6.setText(getString(R.string.li) + "6 =" + String.format("%.2f", l[6]));

            tvHorda.setText(getString(R.string.chord, horda));
        }
    }
}
