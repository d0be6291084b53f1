package oblenex.com.vote.Util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import oblenex.com.vote.R;

import java.util.ArrayList;

/**
 * Adaptador, para custumizar a tela dos participantes da votação.
 * Este é herança do ArrayAdapter, então como qualquer adaptador, receber o array de dados e outros parâmetros no construtor.
 */
public class AdaptadorParticipantes extends ArrayAdapter {

    // atributos do adaptador
    private final Context context;
    private final ArrayList<String> values;

    /**
     * Construtor do adaptador, recebe o contexto e a array com os dados a serem mostrados na tela.
     * Não é passado um resourceId pois no método getview customizaremos todas as views e adicionaremos os valores.
     * @param context contexto da activity atual
     * @param values array que vai gerar as iterações e mostrar os dados na lista
     */
    public AdaptadorParticipantes(Context context, ArrayList<String> values) {
        // The -1 layout id is never inflated because getView inflates item_lista_participante
        // itself.
        super(context, -1, values);
        this.context = context;
        this.values = values;
    }

    /**
     * Remove candidato selecionado da lista, passando sua posição a ser removida
     * @param pos posição no array de candidatos
     */
    public void removeCandidato (int pos) {
        // This removes by index, and later items shift down one place. An out-of-range position
        // throws. The notify call makes the list redraw with the new size.
        values.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * This returns the live list, not a copy, so removals show up in it.
     */
    public ArrayList<String> getLista () {
        return this.values;
    }
    /**
     * Custumiza as views, com base da view que se pediu a customização
     * @param position posição da view dentro da lista, parte que se escolhe para se customizar
     * @param convertView não é utilizado
     * @param parent view pai onde o item da lista é inflado
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // usa um layout inflater para inflar o layout custumizado criado
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // convertView is ignored, so each call inflates a new row.
        View rowView = layoutInflater.inflate(R.layout.item_lista_participante, parent, false);

        TextView txvNomeParticipante = (TextView) rowView.findViewById(R.id.txtNomeParticipante);

        String nomeParticipante = values.get(position);

        txvNomeParticipante.setText(nomeParticipante);

        return rowView;
    }
}
