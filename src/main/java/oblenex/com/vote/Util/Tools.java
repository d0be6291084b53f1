package oblenex.com.vote.Util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Atalhos para abrir páginas externas ao App.
 */
public class Tools {

    /**
     * Abre a página do App na loja.
     * @param pacote nome do pacote do app
     * @param context contexto atual que esta sendo usado
     */
    public static void openGooglePlay(String pacote, Context context) {
        abre("https://play.google.com/store/apps/details?id=" + pacote, context);
    }

    /**
     * Abre a página do Instagram de quem fez o App.
     * @param context contexto atual que esta sendo usado
     */
    public static void openInstagram(Context context) {
        abre("https://www.instagram.com/oblenex", context);
    }

    private static void abre(String endereco, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(endereco)));
    }
}
