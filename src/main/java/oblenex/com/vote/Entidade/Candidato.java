package oblenex.com.vote.Entidade;

/**
 * Classe da entidade candidato: o nome e a quantidade de votos recebidos na votação.
 * Dois candidatos com o mesmo nome são iguais, assim a votação acha o candidato pelo nome.
 */
public class Candidato {

    private String nome;
    private int quantidadeVotos;
    private int posicao;

    public Candidato() {
    }

    public Candidato(String nome, int quantidadeVotos, int posicao) {
        this.nome = nome;
        this.quantidadeVotos = quantidadeVotos;
        this.posicao = posicao;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public int getQuantidadeVotos() {
        return quantidadeVotos;
    }

    public void setQuantidadeVotos(int quantidadeVotos) {
        this.quantidadeVotos = quantidadeVotos;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Candidato && nome != null && nome.equals(((Candidato) o).nome);
    }

    @Override
    public int hashCode() {
        return nome == null ? 0 : nome.hashCode();
    }
}
