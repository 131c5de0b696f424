package android.support.v4.app;

/**
 * Substituto (stubs/) do Fragment da biblioteca de suporte do Android, que nenhum
 * repositório daqui serve: é o Fragment do próprio framework sob o nome de suporte.
 */
public class Fragment extends android.app.Fragment {
}
