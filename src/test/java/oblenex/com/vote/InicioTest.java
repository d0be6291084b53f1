/*
 * Drives the start screen under Robolectric. Each test builds a fresh ActInicio, reads the
 * "candidatos" preferences it writes and taps its buttons. Instead of opening the next screen, it
 * checks the intent each tap records. The mode radio buttons store the "falado" flag and show a
 * toast, and that flag decides which screen the start button leads to.
 */
package oblenex.com.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 6: the start screen, from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    ActInicio inicio;
    SharedPreferences prefs;

    @Before
    public void abre() {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // startup work has run before any test.
        inicio = Robolectric.buildActivity(ActInicio.class).setup().get();
        prefs = inicio.getSharedPreferences("candidatos", Context.MODE_PRIVATE);
    }

    Intent toca(int id) {
        inicio.findViewById(id).performClick();
        // Robolectric does not launch the requested activity; it only records the intent, which
        // this returns, or null if the tap started nothing.
        return shadowOf(inicio).getNextStartedActivity();
    }

    @Test
    public void abreComVotoInseridoMarcado() {
        assertTrue(((RadioButton) inicio.findViewById(R.id.rbVotoInserido)).isChecked());
        // The default is true, so this passes only if false was actually stored for the key.
        assertFalse(prefs.getBoolean("falado", true));
    }

    @Test
    public void modoEscolhidoDecideATelaSeguinte() {
        assertEquals(ActParticipantes.class.getName(), toca(R.id.btnInciar).getComponent().getClassName());

        // Choosing spoken mode makes the start button open the game directly, skipping the
        // participant list.
        inicio.findViewById(R.id.rbVotoFalado).performClick();
        assertTrue(prefs.getBoolean("falado", false));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("a galera diz o voto"));
        assertEquals(ActJogo.class.getName(), toca(R.id.btnInciar).getComponent().getClassName());

        inicio.findViewById(R.id.rbVotoInserido).performClick();
        assertFalse(prefs.getBoolean("falado", true));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("o App recebe os votos"));
        assertEquals(ActParticipantes.class.getName(), toca(R.id.btnInciar).getComponent().getClassName());
    }

    @Test
    public void regrasMostramOTexto() {
        ActRegras regras = Robolectric.buildActivity(ActRegras.class, toca(R.id.btnRegras)).setup().get();
        ViewGroup conteudo = regras.findViewById(android.R.id.content);
        // Assumes the rules text is the first child of the layout's root view, so rearranging that
        // layout breaks this lookup.
        TextView texto = (TextView) ((ViewGroup) conteudo.getChildAt(0)).getChildAt(0);
        assertTrue(texto.getText().toString().contains("três participantes"));
    }

    @Test
    public void avalieECurtaAbremAsPaginas() {
        Intent loja = toca(R.id.btnAvalie);
        assertEquals(Intent.ACTION_VIEW, loja.getAction());
        // The store link carries the app's own package as its id parameter.
        assertTrue(loja.getDataString().endsWith("id=oblenex.com.vote"));

        Intent instagram = toca(R.id.btnCurtaPagina);
        assertEquals(Intent.ACTION_VIEW, instagram.getAction());
        assertTrue(instagram.getDataString().contains("instagram.com/"));
    }
}
