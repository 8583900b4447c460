// Remplaçant de androidx.fragment.app.ListFragment (AndroidX, qu'aucun dépôt servi ici ne
// fournit) : le ListFragment du framework, géré par FragmentActivity.
package androidx.fragment.app;

public class ListFragment extends android.app.ListFragment {
}
