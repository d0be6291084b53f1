/*
 * Start screen that picks between spoken and typed voting and sends the player onward. The chosen
 * mode is saved as the boolean "falado" in the "candidatos" preferences file. ActJogo later reads
 * that flag to decide whether to show the tap-to-vote list. Typed mode goes through
 * ActParticipantes so names can be entered first, while spoken mode goes straight to ActJogo. The
 * remaining buttons open the rules screen or hand off to Tools.
 */
package oblenex.com.vote;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import oblenex.com.vote.Util.Tools;

public class ActInicio extends AppCompatActivity {

    Button btnIniciar;
    Button btnRegras;
    Button btnAvalie;
    Button btnCurtaPagina;

    RadioButton rbFalado;
    RadioButton rbInserido;

    RadioGroup grupoTipoJogo;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * Holds this activity so the anonymous listeners below can start activities and show toasts.
     */
    Context context = this;

    View.OnClickListener listenerBotaoIniciar = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent itProximaTela;

            // Any state other than spoken mode checked, including typed mode, leads to name entry
            // first. Spoken mode skips it because ActJogo hides the voting list when "falado" is
            // true.
            if (!rbFalado.isChecked()) {
                itProximaTela = new Intent(context, ActParticipantes.class);
            } else {
                itProximaTela = new Intent(context, ActJogo.class);
            }

            context.startActivity(itProximaTela);
        }
    };


    View.OnClickListener listenerBotaoRegras = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent itTelaRegras = new Intent(context, ActRegras.class);
            context.startActivity(itTelaRegras);
        }
    };

    View.OnClickListener listenerBtnCurtaPagina = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tools.openInstagram(context);
        }
    };

    View.OnClickListener listenerBtnAvalie = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tools.openGooglePlay("oblenex.com.vote", context);
        }
    };

    RadioGroup.OnCheckedChangeListener listenerTipoJogo = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The stored flag follows the newly checked button, not the previous value, and any id
            // other than rbVotoFalado counts as typed mode.
            if (checkedId == R.id.rbVotoFalado) {
                editor.putBoolean("falado", true);
                Toast.makeText(context, "Neste modo a galera diz o voto e decide quem recebe o prêmio.", Toast.LENGTH_LONG).show();
            } else {
                editor.putBoolean("falado", false);
                Toast.makeText(context, "Neste modo o App recebe os votos e mostra quem recebe o prêmio.", Toast.LENGTH_LONG).show();
            }
            // commit writes synchronously, so the flag is saved before the start button can launch
            // ActJogo, which reads it in its onCreate.
            editor.commit();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_inicio);

        rbFalado = (RadioButton) findViewById(R.id.rbVotoFalado);
        rbInserido = (RadioButton) findViewById(R.id.rbVotoInserido);
        // This runs before the listener is registered. The listener uses editor, which stays
        // unassigned until the end of onCreate, so setting the check afterwards would hit a null
        // editor.
        rbInserido.setChecked(true);

        grupoTipoJogo = (RadioGroup) findViewById(R.id.grupoTipoJogo);
        // Registered after the default check is set, so opening the screen shows no mode toast.
        grupoTipoJogo.setOnCheckedChangeListener(listenerTipoJogo);

        btnIniciar = (Button) findViewById(R.id.btnInciar);
        btnIniciar.setOnClickListener(listenerBotaoIniciar);

        btnRegras = (Button) findViewById(R.id.btnRegras);
        btnRegras.setOnClickListener(listenerBotaoRegras);

        btnAvalie = (Button) findViewById(R.id.btnAvalie);
        btnAvalie.setOnClickListener(listenerBtnAvalie);

        btnCurtaPagina = (Button) findViewById(R.id.btnCurtaPagina);
        btnCurtaPagina.setOnClickListener(listenerBtnCurtaPagina);

        // Every time this screen is created, the stored mode is reset to typed voting, matching
        // the default checked above.
        prefs = getSharedPreferences("candidatos", MODE_PRIVATE);
        editor = prefs.edit();
        editor.putBoolean("falado", false);
        editor.commit();
    }

}
