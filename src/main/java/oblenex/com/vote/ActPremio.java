/*
 * Shows the prize drawn in ActJogo, read from "premio" in the "candidatos" preferences, with a
 * fixed fallback text when none was stored. Tapping the prize shows a random upper-cased quip as a
 * short toast. The next-round button opens ActJogo again, which draws a new question and reloads
 * the same stored names.
 */
package oblenex.com.vote;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class ActPremio extends AppCompatActivity {
    Button btnPremio;
    Button btnProximaRodada;

    Activity thisAct = this;

    View.OnClickListener listenerBtnProximaRodada = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent itTelaJogo = new Intent(thisAct, ActJogo.class);
            // A new ActJogo instance starts with indiceVotante at 0 and a fresh Votacao, so the
            // next round's tally is separate from this one.
            startActivity(itTelaJogo);
        }
    };

    View.OnClickListener listenerBtnPremio = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Built anew on each tap as an anonymous ArrayList subclass filled in its initializer.
            // With 19 entries, nextInt(19) picks an index from 0 to 18.
            ArrayList<String> lista = new ArrayList<String>() {{
                add("Isso mesmo!");

                add("Vai ter de fazer.");
                add("É.");
                add("Não é difícil");

                add("Bem louco não ?");
                add("Eu particularmente adorei esse jogo.");
                add("Um jogo peculiar.");
                add("A gente socializa.");
                add("LOL nunca mais!!!");

                add("Bebo logo existo.");
                add("Queria te ama-la te ama-la como ninguém, mas como te ama-la se te esqueci no trem.");
                add("Em mosca de quem vai à roma não entra nenhuma boca");

                add("I am the danger.");
                add("Tá LiGaDo Né CaChOrRo.");
                add("Só gente fina joga esse jogo.");
                add("Se segura Berenice, nós vamos girar");

                add("Agora uma piada : PIU");
                add("#Chateado, quero mais premios.");
                add("Os programadores estão de parabéns.");

            }};

            String msg = lista.get(new Random().nextInt(lista.size()));

            Toast.makeText(thisAct, msg.toUpperCase(), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_premio);

        SharedPreferences prefs = getSharedPreferences("candidatos", MODE_PRIVATE);
        String msgPremio = prefs.getString("premio", "SEM PRÊMIO ha! ieiÊ");

        btnPremio = (Button) findViewById(R.id.btnDescricaoPremio);
        btnProximaRodada = (Button) findViewById(R.id.btnProximaRodada);

        btnPremio.setOnClickListener(listenerBtnPremio);
        btnProximaRodada.setOnClickListener(listenerBtnProximaRodada);

        // A prize from sorteiaPremio is already upper-case, but the fallback text is not, so it is
        // upper-cased here.
        btnPremio.setText(msgPremio.toUpperCase());
    }
}
