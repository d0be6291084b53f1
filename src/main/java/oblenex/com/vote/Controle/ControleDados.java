package oblenex.com.vote.Controle;

import android.content.Context;

import java.util.ArrayList;

/**
 * Classe para controle de dados a serem mostrados na aplicação
 */

public class ControleDados {
    /**
     * Recupera do arquivo de strings os recursos nomeados dado_0, dado_1, ... em sequência, até não encontrar o próximo,
     * e coloca em uma lista para usar nos arrays adapter
     * @param contexto contexto atual que esta sendo usado
     * @param nomeApp nome do pacote do app
     * @param dado prefixo do nome dos recursos que se quer buscar do xml
     * @return uma lista com todos os dados contidos no xml da chave passada
     */
    public static ArrayList<String> getDados (Context contexto, String nomeApp, String dado) {

        // Indexes start at 0, so if dado_0 is missing the list comes back empty.
        Integer i = 0;
        Boolean temDados = true;
        String prefixo = dado + "_";
        // lista de dados para ser preenchida durante a iteração
        ArrayList<String> dados = new ArrayList<String>();
        int res = 0;

        // enquanto tem dados
        while (temDados) {
            try {
                // recupera o id dos dados no xml de strings
                res = contexto.getResources().getIdentifier(prefixo + i, "string", nomeApp);
                // joga cada item no xml em uma posicao do array que será usado no adaptador
                dados.add(contexto.getString(res));
                i++;
            } catch (Exception e) {
                // recurso não encontrado: não há mais dados
                temDados = false;
            }
        }

        return dados;
    }
}
