/*
 * Plays whole games under Robolectric, starting from the launcher screen. It reaches each next
 * screen by building that activity from the intent the previous one recorded. Helpers add and
 * remove names through the participant screen's dialogs, read back the names its list shows and
 * cast votes by clicking rows of the game list. The participant screen field is created on the
 * first add and then reused, so names from several calls pile up on the same list. Assertions also
 * read the "candidatos" preferences and the question and prize lists from ControleDados.
 */
package oblenex.com.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import oblenex.com.vote.Controle.ControleDados;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs 7 to 15: participants, the rounds and the prize, reached from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class RodadaTest {

    ActInicio inicio;
    ActParticipantes participantes;
    SharedPreferences prefs;

    @Before
    public void abre() {
        inicio = Robolectric.buildActivity(ActInicio.class).setup().get();
        prefs = inicio.getSharedPreferences("candidatos", Context.MODE_PRIVATE);
    }

    /** Taps the button and starts the activity it asked for, as the system would. */
    <T extends Activity> T toca(Activity tela, int botao, Class<T> proxima) {
        tela.findViewById(botao).performClick();
        // The tapped screen only records the intent, so the next activity is built here from that
        // intent, receiving the same extras the real launch would.
        return Robolectric.buildActivity(proxima, shadowOf(tela).getNextStartedActivity()).setup().get();
    }

    void adiciona(String... nomes) {
        // Opens the participant screen only once, so later calls, including those made through
        // comeca, add to the names already listed.
        if (participantes == null) participantes = toca(inicio, R.id.btnInciar, ActParticipantes.class);
        for (String nome : nomes) {
            participantes.findViewById(R.id.btnAdicionarParticipante).performClick();
            // Each tap opens a new popup, and the latest dialog is the one just shown.
            Dialog popup = ShadowDialog.getLatestDialog();
            ((EditText) popup.findViewById(R.id.edtNomeNovoParticipante)).setText(nome);
            popup.findViewById(R.id.btnSalvar).performClick();
        }
    }

    List<String> listados() {
        ListView lista = participantes.findViewById(R.id.lsvParticipantes);
        List<String> nomes = new ArrayList<String>();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) nomes.add((String) lista.getAdapter().getItem(i));
        return nomes;
    }

    String remove(int posicao) {
        ListView lista = participantes.findViewById(R.id.lsvParticipantes);
        // A row view is inflated for the position just to pass to the click. The position argument
        // is what selects the participant.
        lista.performItemClick(lista.getAdapter().getView(posicao, null, lista), posicao, posicao);
        AlertDialog pergunta = (AlertDialog) ShadowDialog.getLatestDialog();
        String titulo = ((TextView) pergunta.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
        pergunta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued on the main thread by the confirmation, so the list is updated
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return titulo;
    }

    ActJogo comeca(String... nomes) {
        adiciona(nomes);
        return toca(participantes, R.id.btnComecarJogo, ActJogo.class);
    }

    /**
     * Sorts a copy, so comparisons hold whatever order the game lists the players in.
     */
    static List<String> ordenados(List<String> nomes) {
        List<String> copia = new ArrayList<String>(nomes);
        Collections.sort(copia);
        return copia;
    }

    static void vota(ActJogo jogo, int posicao) {
        ListView lista = jogo.findViewById(R.id.lsvCandidatos);
        lista.performItemClick(lista.getAdapter().getView(posicao, null, lista), posicao, posicao);
    }

    static String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    static boolean mostrando(Activity tela, int id) {
        return tela.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void mostraPergunta(ActJogo jogo) {
        List<String> perguntas = new ArrayList<String>();
        for (String pergunta : ControleDados.getDados(jogo, jogo.getPackageName(), "pergunta"))
            perguntas.add(pergunta.toUpperCase() + " ?");
        // More than one question is required, so the check below means the screen shows one item
        // drawn from the list, uppercased and ending in " ?".
        assertTrue(perguntas.size() > 1);
        assertTrue(perguntas.contains(texto(jogo, R.id.txtPergunta)));
    }

    @Test
    public void adicionaEmMaiusculasSemVazioNemRepetido() {
        adiciona("Ana");
        assertEquals(Arrays.asList("ANA"), listados());
        // The first name added is stored under the key "candidato_1", already in capitals.
        assertEquals("ANA", prefs.getString("candidato_1", null));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        adiciona("");
        assertEquals("Insira um nome para o participante.", ShadowToast.getTextOfLatestToast());
        // "aNA" is rejected because it matches the stored "ANA" once uppercased. Like the empty
        // name before it, the rejection leaves the popup open.
        adiciona("aNA");
        assertEquals("Este participante já existe.", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("ANA"), listados());

        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.btnCancelar).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void removeEBotaoDeComecarSoComTres() {
        adiciona("ANA", "BIA");
        assertFalse(mostrando(participantes, R.id.btnComecarJogo));
        adiciona("CAIO");
        assertTrue(mostrando(participantes, R.id.btnComecarJogo));

        // The title names the participant at the clicked position, here BIA, the second of three.
        assertEquals("Remover BIA ?", remove(1));
        assertEquals(Arrays.asList("ANA", "CAIO"), listados());
        assertFalse(mostrando(participantes, R.id.btnComecarJogo));
    }

    @Test
    public void jogoRecebeOsNomesListadosDepoisDeRemover() {
        adiciona("ANA", "BIA", "CAIO", "DUDA");
        // With ANA, BIA, CAIO and DUDA listed, removing position 0 drops ANA and leaves BIA, CAIO
        // and DUDA. Removing position 1 then drops CAIO.
        remove(0);
        remove(1);
        ActJogo jogo = comeca("EVA", "FABIO");
        // Two names remain and two more are added, so the game starts with a count of 4.
        assertEquals(4, prefs.getInt("quantidade_candidatos", 0));
        assertEquals(Arrays.asList("BIA", "DUDA", "EVA", "FABIO"), ordenados(jogo.adaptadorCandidatos.getLista()));
    }

    @Test
    public void rodadaDigitadaContaUmVotoPorParticipante() {
        ActJogo jogo = comeca("ANA", "BIA", "CAIO", "DUDA");
        mostraPergunta(jogo);
        List<String> vez = jogo.adaptadorCandidatos.getLista();
        ListView lista = jogo.findViewById(R.id.lsvCandidatos);
        for (int i = 0; i < 4; i++)
            assertEquals(i < 3, lista.getAdapter().getView(i, null, lista).getVisibility() == View.VISIBLE);
        assertFalse(mostrando(jogo, R.id.btnPremio));

        // Each entry is the list position the voter clicks. Position 2 gets two of the four votes
        // and positions 0 and 1 get one each, so the name at index 2 of the list is shown once
        // voting ends.
        int[] votos = {1, 0, 2, 2};
        for (int i = 0; i < 4; i++) {
            // Turns follow the list order: the i-th name is shown with its turn count out of 4.
            assertEquals(vez.get(i) + " vota agora " + (i + 1) + "/4", texto(jogo, R.id.txtVotante));
            vota(jogo, votos[i]);
        }
        assertFalse(mostrando(jogo, R.id.scvCandidatos));
        assertEquals(vez.get(2), texto(jogo, R.id.txtVotante));
        assertTrue(mostrando(jogo, R.id.btnPremio));
    }

    @Test
    public void rodadaFaladaVaiDiretoAoPremio() {
        // Spoken mode skips the participant screen. No votes are typed, so the game shows only the
        // question and the prize button.
        inicio.findViewById(R.id.rbVotoFalado).performClick();
        ActJogo jogo = toca(inicio, R.id.btnInciar, ActJogo.class);
        mostraPergunta(jogo);
        assertFalse(mostrando(jogo, R.id.scvCandidatos));
        assertFalse(mostrando(jogo, R.id.txtVotante));
        assertTrue(mostrando(jogo, R.id.btnPremio));
    }

    @Test
    public void premioComentarioEProximaRodada() {
        ActJogo jogo = comeca("ANA", "BIA", "CAIO");
        for (int i = 0; i < 3; i++) vota(jogo, 0);
        ActPremio premio = toca(jogo, R.id.btnPremio, ActPremio.class);

        // The drawn prize is stored under "premio" in capitals and must match one entry of the
        // prize list once that entry is uppercased.
        String sorteado = prefs.getString("premio", null);
        List<String> premios = ControleDados.getDados(jogo, jogo.getPackageName(), "premio");
        assertTrue(premios.size() > 1);
        boolean daLista = false;
        for (String p : premios) daLista |= p.toUpperCase().equals(sorteado);
        assertTrue(daLista);
        assertEquals(sorteado, texto(premio, R.id.btnDescricaoPremio));

        premio.findViewById(R.id.btnDescricaoPremio).performClick();
        String comentario = ShadowToast.getTextOfLatestToast();
        assertNotNull(comentario);
        // The comment shown in the toast is entirely uppercase.
        assertEquals(comentario.toUpperCase(), comentario);

        ActJogo proxima = toca(premio, R.id.btnProximaRodada, ActJogo.class);
        mostraPergunta(proxima);
        assertEquals(Arrays.asList("ANA", "BIA", "CAIO"), ordenados(proxima.adaptadorCandidatos.getLista()));
        // A new round opens with a fresh question and the same three names. Voting restarts at the
        // first name in the list, turn 1 of 3.
        assertEquals(proxima.adaptadorCandidatos.getLista().get(0) + " vota agora 1/3", texto(proxima, R.id.txtVotante));
    }

    @Test
    public void voltarNaoSaiNoMeioDoJogo() {
        ActJogo jogo = comeca("ANA", "BIA", "CAIO");
        for (Activity tela : new Activity[] {participantes, jogo}) {
            // A full back press needs both the down and the up event.
            tela.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            tela.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        assertFalse(participantes.isFinishing());
        assertFalse(jogo.isFinishing());
    }
}
