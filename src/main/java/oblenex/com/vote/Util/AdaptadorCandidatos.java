package oblenex.com.vote.Util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import oblenex.com.vote.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Adaptador, para custumizar a tela dos candidatos.
 * Este é herança do ArrayAdapter, então como qualquer adaptador, receber o array de dados e outros parâmetros no construtor.
 */

public class AdaptadorCandidatos extends ArrayAdapter {

    // atributos do adaptador
    private final Context context;
    private final ArrayList<String> values;

    public AdaptadorCandidatos(Context context, ArrayList<String> values) {
        // The -1 layout id is never inflated because getView builds every row itself. Removing
        // that override would break row creation.
        super(context, -1, values);
        this.context = context;
        // This is the same list object the caller passed in, so shuffling here also reorders the
        // caller's list.
        this.values = values;
    }

    public void trunca () {

    }

    /**
     * Decide a ordem em que os candidatos vão aparecer na lista, é usado para embaralhar os candidatos para que não apareçam sempre
     * na mesma ordem...
     */
    public void mistura(){
        // mistura os valores
        Collections.shuffle(values);
        // notifica as mudanças do array, para que sejam atualizadas na UI
        notifyDataSetChanged();

    }

    public ArrayList<String> getLista () {
        return this.values;
    }

    /**
     * Custumiza as views dos candidatos na lista, mostrando apenas os três primeiros
     * @param position posição da view qual lista que se esta customizando
     * @param convertView não é utilizado
     * @param parent view pai onde o item da lista é inflado
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // usa um layout inflater para inflar o layout custumizado criado
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // convertView is ignored, so a new row is inflated on every call.
        View rowView = layoutInflater.inflate(R.layout.item_lista_candidato, parent, false);
        // só os três primeiros candidatos ficam visíveis
        if (position < 3) {
            // adiciona cada candidato em uma textinview diferentes...
            TextView txvNomeCandidato = (TextView) rowView.findViewById(R.id.txtNomeCandidato);

            // busca cada parametro dentro do values
            String nomeCandidato = values.get(position);

            txvNomeCandidato.setText(nomeCandidato);
        } else {
            // Rows from position 3 on are still counted and inflated but hidden. After a shuffle,
            // the three visible names change.
            rowView.setVisibility(View.GONE);
        }


        return rowView;
    }
}
