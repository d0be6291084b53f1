/*
 * Runs one round: it draws a question, lets each listed player in turn tap the name they vote for,
 * then shows the winner and a prize button. Names come from the keys candidato_1 to candidato_N in
 * the "candidatos" preferences, where N is "quantidade_candidatos". Each name is added both to the
 * list adapter and to the Votacao tally. indiceVotante counts turns taken, and once it reaches the
 * adapter's count the tally is closed. In spoken mode the list and turn label are hidden and only
 * the prize button shows, which stores a drawn prize and opens ActPremio.
 */
package oblenex.com.vote;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import oblenex.com.vote.Controle.ControleDados;
import oblenex.com.vote.Entidade.Candidato;
import oblenex.com.vote.Entidade.Votacao;
import oblenex.com.vote.Util.AdaptadorCandidatos;

import java.util.ArrayList;
import java.util.Random;

public class ActJogo extends AppCompatActivity {

    ScrollView scrListaCandidatos;
    ListView listaCandidatos;
    TextView txtPergunta;
    TextView txtVotante;
    Button btnPremio;

    ArrayList<String> listaPremios;
    ArrayList<String> listaPerguntas;

    Votacao votacao;

    AdaptadorCandidatos adaptadorCandidatos;

    /**
     * Index of the player whose turn it is, which is also the number of votes cast so far. It
     * starts at 0 whenever the activity is created.
     */
    Integer indiceVotante = 0;
    Context context = this;

    View.OnClickListener listenerBtnPremio = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SharedPreferences prefs = getSharedPreferences("candidatos", MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = prefs.edit();

            // The drawn prize is passed through preferences rather than the Intent. commit
            // finishes before ActPremio reads "premio" in its onCreate.
            prefEditor.putString("premio", sorteiaPremio());
            prefEditor.commit();
            Intent itTelaPremio = new Intent(context, ActPremio.class);

            context.startActivity(itTelaPremio);

        }
    };

    // remove o botao voltar
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_jogo);

        // Must exist before getCandidatos runs below, because that method adds each candidate to
        // votacao.
        votacao = new Votacao();

        adaptadorCandidatos = new AdaptadorCandidatos(this, getCandidatos());

        scrListaCandidatos = (ScrollView) findViewById(R.id.scvCandidatos);

        listaCandidatos = (ListView) findViewById(R.id.lsvCandidatos);
        listaCandidatos.setAdapter(adaptadorCandidatos);

        listaCandidatos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each tap records the vote of whoever's turn it is. The last voter's tap also ends
                // the vote and shows the winner's name.
                if (indiceVotante < adaptadorCandidatos.getCount()) {

                    // The vote is read from the tapped row's displayed name, not from its
                    // position.
                    String nomeCandidato = ((TextView) view.findViewById(R.id.txtNomeCandidato)).getText().toString();
                    avancaVotacao(nomeCandidato);
                }
                // Example: with three players, the third tap moves indiceVotante from 2 to 3
                // inside avancaVotacao, so this check passes on that same tap.
                if (indiceVotante >= adaptadorCandidatos.getCount()) {
                    scrListaCandidatos.setVisibility(View.GONE);
                    Candidato vencedor = votacao.encerraVotacao();
                    txtVotante.setText(vencedor.getNome());
                    btnPremio.setVisibility(View.VISIBLE);
                }
            }
        });

        txtPergunta = (TextView) findViewById(R.id.txtPergunta);

        txtVotante = (TextView) findViewById(R.id.txtVotante);

        // Both lists must be loaded before sorteiaPergunta and any prize draw.
        listaPerguntas = ControleDados.getDados(context, getPackageName(), "pergunta");
        listaPremios = ControleDados.getDados(context, getPackageName(), "premio");

        btnPremio = (Button) findViewById(R.id.btnPremio);
        btnPremio.setOnClickListener(listenerBtnPremio);

        sorteiaPergunta();

        // These act on the adapter's list only, so they set turn order and voter count. The
        // candidates already added to votacao by getCandidatos are separate objects.
        adaptadorCandidatos.mistura();
        adaptadorCandidatos.trunca();

        SharedPreferences prefs = getSharedPreferences("candidatos", MODE_PRIVATE);
        // Falls back to typed mode if the flag was never written.
        if (prefs.getBoolean("falado", false)) {
            scrListaCandidatos.setVisibility(View.GONE);
            txtVotante.setVisibility(View.GONE);
            btnPremio.setVisibility(View.VISIBLE);
        } else {
            // Needs at least one name in the list, because get(0) fails on an empty list. This
            // only shows the first turn label: no vote is counted until a name is tapped.
            txtVotante.setText(adaptadorCandidatos.getLista().get(0) + " vota agora 1/" + adaptadorCandidatos.getCount());
        }

    }

    /**
     * Records the current voter's vote and shows whose turn is next, while turns remain.
     */
    public void avancaVotacao(String nomeCandidato) {
        votacao.addVotoCandidato(new Candidato(nomeCandidato,0,0));
        this.indiceVotante++;

        // Example: with 4 players, after the second vote indiceVotante is 2 and the label shows
        // the third name with "3/4". After the fourth vote it is 4, and the label is left for the
        // click listener to replace with the winner.
        if (indiceVotante < adaptadorCandidatos.getCount())
            txtVotante.setText(adaptadorCandidatos.getLista().get(indiceVotante) + " vota agora "
                    + String.valueOf(indiceVotante+1) + "/" + adaptadorCandidatos.getCount());
    }

    public ArrayList<String> getCandidatos() {
        SharedPreferences prefs = getSharedPreferences("candidatos", MODE_PRIVATE);
        ArrayList<String> listaCandidatos = new ArrayList<String>();
        // A count of zero, or no stored count, gives an empty list and adds no candidates to
        // votacao.
        Integer total = prefs.getInt("quantidade_candidatos", 0);
        Log.i("TOT", String.valueOf(total));

        for (int i = 1; i <= total; i++) {
            // A missing key adds the fallback text as a name instead of skipping the entry, so the
            // list always holds exactly total names.
            String nome = prefs.getString("candidato_" + String.valueOf(i), "ERRO");
            listaCandidatos.add(nome);

            Candidato candidato = new Candidato();
            candidato.setNome(nome);
            votacao.addCandidato(candidato);
        }

        return listaCandidatos;
    }

    public void sorteiaPergunta() {
        // nextInt(size) returns 0 to size-1 and throws IllegalArgumentException when size is 0, so
        // the "pergunta" data needs at least one entry.
        Integer indiceSorteada = new Random().nextInt(listaPerguntas.size());

        txtPergunta.setText(listaPerguntas.get(indiceSorteada).toUpperCase() + " ?");
    }

    public String sorteiaPremio() {
        Integer indiceSorteada = new Random().nextInt(listaPremios.size());

        // Same draw as sorteiaPergunta, but over the "premio" list. A new Random is made on each
        // call.
        return listaPremios.get(indiceSorteada).toUpperCase();
    }

}
