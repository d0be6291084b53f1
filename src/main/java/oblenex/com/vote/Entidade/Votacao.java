package oblenex.com.vote.Entidade;

import android.util.Log;

import java.util.ArrayList;

/**
 * Classe da entidade votação
 */
public class Votacao {

    // lista de candidados durante a votação
    ArrayList<Candidato> candidatos = new ArrayList<Candidato>();
    // vai conter o candidato com mais votos da votação
    Candidato candMaisVotos;

    /**
     * Finaliza a votação, avaliando todos os candidatos, e registra no log os votos de cada candidato.
     * @return retorna o candidato com mais votos
     */
    public Candidato encerraVotacao () {
        // se a var candidato de mais votos é nula, seta o primeiro candidato
        if (this.candMaisVotos == null) {
            // An empty candidate list throws here. Once set, the field is kept, so a later call
            // starts from the previous winner.
            this.candMaisVotos = candidatos.get(0);
        }
        // The strict comparison means a tie keeps the current holder, so the earliest candidate in
        // list order wins ties.
        for (int i = 0; i < candidatos.size(); i++) {
            // compara o candidato da iteração atual com candidato com mais votos atual,
            // e se tiver mais votos passa a ser o candidato de mais votos
            this.candMaisVotos =
                    candidatos.get(i).getQuantidadeVotos() > candMaisVotos.getQuantidadeVotos() ?
                            candidatos.get(i) : this.candMaisVotos;
            Log.i("Teste", candidatos.get(i).getNome() + " " + candidatos.get(i).getQuantidadeVotos());
        }
        return this.candMaisVotos;
    }

    public void addCandidato(Candidato candidato) {
        this.candidatos.add(candidato);
    }

    /**
     * If the candidate is not in the list, indexOf gives -1 and get throws. The count is raised on
     * the object stored in the list.
     */
    public void addVotoCandidato (Candidato candidato) {
        // procura pelo canditado no array de candidatos
        int posicaoCandidatoExistente = this.candidatos.indexOf(candidato);
        // adiciona mais um voto no total de votos deste candidato
        int novaQuant = this.candidatos.get(posicaoCandidatoExistente).getQuantidadeVotos() + 1;
        // seta a quantidade nova de votos no candidato
        this.candidatos.get(posicaoCandidatoExistente).setQuantidadeVotos(novaQuant);
    }
}
