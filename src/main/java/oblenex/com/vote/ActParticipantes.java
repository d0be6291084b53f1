/*
 * Collects at least three distinct player names before a round. Names are kept upper-cased in the
 * adapter and copied into the "candidatos" preferences as candidato_1, candidato_2 and so on, in
 * list order. After every add or removal, key N holds the adapter entry at position N-1 for every
 * N up to the count. Adding uses a dialog built once in onCreate and reused, and tapping a row
 * asks whether to remove it. The start button shows only while three or more names exist; it
 * writes the count as "quantidade_candidatos" and opens ActJogo, which reads exactly that many
 * keys.
 */
package oblenex.com.vote;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import oblenex.com.vote.Util.AdaptadorParticipantes;

import java.util.ArrayList;

public class ActParticipantes extends AppCompatActivity {

    Button btnAdicionaParticipante;
    Button btnComecarJogo;

    Button btnSalvaNovoParticipante;
    Button btnCancelarNovoParticipante;

    ListView listaParticipantes;

    AdaptadorParticipantes adaptadorParticipantes;

    Dialog dialogNovoParticipante;

    EditText edtNomeNovoParticipante;

    SharedPreferences preferences;
    SharedPreferences.Editor prefEditor;

    Context context = this;

    /**
     * Refers to this activity, typed as Activity for the AlertDialog.Builder in the row listener.
     */
    Activity thisAct = this;

    // remove o botao voltar
    @Override
    public void onBackPressed() {
    }

    View.OnClickListener listenerComecarJogo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This count limits how many candidato_ keys ActJogo reads, so keys past it, left over
            // from removals or earlier sessions, are ignored.
            prefEditor.putInt("quantidade_candidatos", adaptadorParticipantes.getCount());
            prefEditor.commit();
            Intent itTelaJogo = new Intent(context, ActJogo.class);

            context.startActivity(itTelaJogo);
        }
    };

    View.OnClickListener listenerAdicionaParticipante = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog is reused across adds, so the previous name is cleared before it opens
            // again.
            edtNomeNovoParticipante.getText().clear();
            dialogNovoParticipante.show();
        }
    };

    View.OnClickListener listenerCancelaNovoParticipante = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // hide keeps the dialog alive so the add button can show it again.
            dialogNovoParticipante.hide();
        }
    };

    View.OnClickListener listenerSalvarNovoParticipante = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String novoParticipante = edtNomeNovoParticipante.getText().toString();
            if (!novoParticipante.isEmpty()) {
                // The input is upper-cased before both the check and the save, and every stored
                // name is upper-case, so the duplicate check ignores case. For example, "Ana" is
                // rejected when "ANA" exists.
                if (adaptadorParticipantes.getLista().indexOf(novoParticipante.toUpperCase()) == -1) {
                    adaptadorParticipantes.add(novoParticipante.toUpperCase());
                    // getCount is read after add, so the new name gets the key for its 1-based
                    // place: the third name goes to candidato_3.
                    prefEditor.putString("candidato_" + adaptadorParticipantes.getCount(),novoParticipante.toUpperCase());
                    prefEditor.commit();
                    dialogNovoParticipante.hide();

                    // The button is only shown here, never hidden, because adding can only raise
                    // the count.
                    if (adaptadorParticipantes.getCount() >= 3) btnComecarJogo.setVisibility(View.VISIBLE);

                } else {
                    Toast.makeText(context, "Este participante já existe.", Toast.LENGTH_SHORT).show();
                }
            } else
                Toast.makeText(context, "Insira um nome para o participante.", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_participantes);

        btnAdicionaParticipante = (Button) findViewById(R.id.btnAdicionarParticipante);

        listaParticipantes = (ListView) findViewById(R.id.lsvParticipantes);

        adaptadorParticipantes = new AdaptadorParticipantes(this, new ArrayList<String>());
        listaParticipantes.setAdapter(adaptadorParticipantes);

        listaParticipantes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder dialogBuilder;
                dialogBuilder = new AlertDialog.Builder(thisAct);
                dialogBuilder.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        adaptadorParticipantes.removeCandidato(position);
                        // The list position is 0-based but the keys are 1-based. Position 0 maps
                        // to candidato_1. Later names shift down one place, so their keys are
                        // written again from there.
                        Integer numCand = position + 1;
                        prefEditor.remove("candidato_" + numCand);
                        // Example: with A, B, C, D and B removed at position 1, candidato_2 is
                        // removed, then the loop writes C to candidato_2 and D to candidato_3.
                        // candidato_4 still holds D, but the count saved on start will be 3.
                        for (int i = position; i < adaptadorParticipantes.getCount(); i++)
                            prefEditor.putString("candidato_" + (i + 1), adaptadorParticipantes.getLista().get(i));
                        prefEditor.commit();
                        // Dropping below three hides the start button again. INVISIBLE keeps its
                        // space in the layout.
                        if ( adaptadorParticipantes.getCount()>=3) btnComecarJogo.setVisibility(View.VISIBLE);
                        else btnComecarJogo.setVisibility(View.INVISIBLE);
                    }
                });
                // The title reads the name now, because the confirm callback that removes it runs
                // only later.
                dialogBuilder.setTitle("Remover " + adaptadorParticipantes.getLista().get(position) + " ?");

                dialogBuilder.create().show();

            }
        });

        // Built once here and shared by the add, save and cancel listeners.
        dialogNovoParticipante = new Dialog(context);
        dialogNovoParticipante.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNovoParticipante.setContentView(R.layout.popup_novo_participante);

        edtNomeNovoParticipante = (EditText) dialogNovoParticipante.findViewById(R.id.edtNomeNovoParticipante);

        btnComecarJogo = (Button) findViewById(R.id.btnComecarJogo);

        btnSalvaNovoParticipante = (Button) dialogNovoParticipante.findViewById(R.id.btnSalvar);
        btnCancelarNovoParticipante = (Button) dialogNovoParticipante.findViewById(R.id.btnCancelar);

        btnAdicionaParticipante.setOnClickListener(listenerAdicionaParticipante);

        btnSalvaNovoParticipante.setOnClickListener(listenerSalvarNovoParticipante);

        btnCancelarNovoParticipante.setOnClickListener(listenerCancelaNovoParticipante);

        btnComecarJogo.setOnClickListener(listenerComecarJogo);

        edtNomeNovoParticipante.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Asks for the soft keyboard to stay visible while the name field has focus,
                    // so typing can start without an extra tap.
                    dialogNovoParticipante.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        preferences = getSharedPreferences("candidatos", MODE_PRIVATE);
        // prefEditor is assigned last in onCreate, but every listener that uses it runs only on a
        // later click.
        prefEditor = preferences.edit();
    }

}
