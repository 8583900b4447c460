/*
 * Supplies a grid or list of event natures (or shortcuts) split into a principal list and a list
 * of other natures. A trailing toggle cell, shown as "Voir plus" or "Masquer autres", is
 * represented by a null item. getCount, getItem and getView agree on that layout, and afficherTout
 * and masquerAutres flip the expanded state and refresh the view. Only the constructor that reads
 * the current user's module fills the second list.
 */
package com.normetec.prismandroid.vue.evenements;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.vue.util.ProfilUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NatureAdapter extends BaseAdapter {
    
    private Context context;
    private List<NatureOuRaccourci> naturesPricipales;
    /**
     * Only the third constructor adds to this list; the other two leave it empty.
     */
    private List<NatureOuRaccourci> naturesAutres;
    /**
     * Starts false. When true, the count covers both lists plus the toggle cell.
     */
    private boolean voirTout;
    /**
     * Decides whether the collapsed grid shows the toggle cell. In the third constructor it also
     * decides whether non-principal natures are kept at all.
     */
    private boolean afficherAutresMM;
    
    public NatureAdapter(Context context, List<NatureOuRaccourci> natures, boolean afficherAutresMM, boolean degats) {
        this.afficherAutresMM = afficherAutresMM;
        naturesPricipales = new ArrayList<NatureOuRaccourci>();
        naturesAutres = new ArrayList<NatureOuRaccourci>();
        
        // The module code is fixed at 0 here, so only natures whose code is 0 become principal.
        int codeMM = 0;
        for (NatureOuRaccourci nat : natures) {
            if (nat.getCodeMM() == codeMM) {
                naturesPricipales.add(nat);
            }
        }
        this.context = context;
    }
    
    /**
     * Keeps as principal only the natures whose module code equals the given code; no profile
     * filtering is applied.
     */
    public NatureAdapter(Context context, List<NatureOuRaccourci> natures, int codeMM, boolean afficherAutresMM) {
        this.afficherAutresMM = afficherAutresMM;
        naturesPricipales = new ArrayList<NatureOuRaccourci>();
        naturesAutres = new ArrayList<NatureOuRaccourci>();
        
        for (NatureOuRaccourci nat : natures) {
            if (nat.getCodeMM() == codeMM) {
                naturesPricipales.add(nat);
                
            } 
        }
        this.context = context;
    }
    
    public NatureAdapter(Context context, List<NatureOuRaccourci> natures, boolean afficherAutresMM) {
        boolean afficherEvenementPatrouillage;
        ModuleMetier mm = IdentificationControleurFactory.getInstance().getModuleMetier();
        int codeMM = mm.getCode();
        this.afficherAutresMM = afficherAutresMM;
        
        // Les natures de code 0 sont aussi principales si le module métier crée des évènements de patrouille
        if (mm.isCreationEvenementPatrouille() && codeMM != 0) {
            afficherEvenementPatrouillage = true;
        } else {
            afficherEvenementPatrouillage = false;
        }
        naturesPricipales = new ArrayList<NatureOuRaccourci>();
        naturesAutres = new ArrayList<NatureOuRaccourci>();
        
        for (NatureOuRaccourci nat : natures) {
            // A nature that fails either profile check is dropped entirely and appears in neither
            // list.
            if(ProfilUtils.estNatureAutorisee(mm, nat) && ProfilUtils.peutCreerEvenement(nat)) {
                if (nat.getCodeMM() == codeMM || (afficherEvenementPatrouillage && nat
                        .getCodeMM() == 0)) {
                    naturesPricipales.add(nat);
                    
                } else if (naturesAutres != null && afficherAutresMM) {
                    naturesAutres.add(nat);
                }
            }
            
        }
        if (naturesAutres != null) {
            
            // Sorts the other natures by ascending module code. Collections.sort is stable, so
            // natures with the same code keep their input order.
            Collections.sort(naturesAutres, new Comparator<NatureOuRaccourci>() {
                
                @Override
                public int compare(NatureOuRaccourci lhs, NatureOuRaccourci rhs) {
                    return lhs.getCodeMM() - rhs.getCodeMM();
                }
            });
        }
        
        this.context = context;
    }
    
    @Override
    public int getCount() {
        
        // Example with 3 principal and 5 other natures: collapsed with afficherAutresMM true gives
        // 3 + 1 = 4 cells, and expanded gives 5 + 3 + 1 = 9. The expanded count always includes
        // the toggle cell.
        return voirTout ? naturesAutres.size() + naturesPricipales.size() + 1 : naturesPricipales
                .size() + (afficherAutresMM ? 1 : 0);
    }
    
    @Override
    public Object getItem(int position) {
        // With 3 principal and 5 other natures expanded, positions 0 to 2 map to principal
        // natures, 3 to 7 map to others[0..4], and position 8 falls through to null.
        if (voirTout) {
            if (position < naturesPricipales.size()) {
                return naturesPricipales.get(position);
            } else if (position < naturesPricipales.size() + naturesAutres.size()) {
                return naturesAutres.get(position - naturesPricipales.size());
            }
        } else {
            if (position < naturesPricipales.size()) {
                return naturesPricipales.get(position);
            }
        }
        
        // A null result is how getView recognises the toggle cell.
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NatureOuRaccourci nat = (NatureOuRaccourci) getItem(position);
        NatureBuffer b;
        // Standard view-holder reuse: the child views are looked up once per inflated cell and
        // then read back from the tag.
        if (convertView == null) {
            LayoutInflater vi =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root's XML layout parameters are not applied; the
            // widths are forced to MATCH_PARENT below instead.
            convertView = vi.inflate(R.layout.nature, null);
            b = new NatureBuffer();
            b.image = (ImageView) convertView.findViewById(R.id.image);
            b.text = (TextView) convertView.findViewById(R.id.label);
            b.fond = convertView.findViewById(R.id.fond);
            
            convertView.setTag(b);
        } else {
            b = (NatureBuffer) convertView.getTag();
        }
        
        if (nat != null) {
            // If the image fails to load, the error is ignored and the cell shows no image.
            try {
                // Any exception while loading the image is swallowed, and the cell is left without
                // an image.
                b.image.setImageBitmap(RessourcesControleurFactory.getInstance().getNatureImage(nat));
            } catch (Exception e) {
                b.image.setImageDrawable(null);
                
            }
            
            b.text.setText(nat.getLabel());
        } else {
            // The toggle label reflects the current state: it offers to collapse when expanded and
            // to expand when collapsed.
            if (voirTout) {
                b.text.setText("Masquer autres");
            } else {
                b.text.setText("Voir plus");
            }
            b.image.setImageResource(R.drawable.more);
            
        }
        // The width is reset on every bind, including for recycled cells, and requestLayout makes
        // the change take effect.
        LayoutParams lp = b.text.getLayoutParams();
        lp.width = LayoutParams.MATCH_PARENT;
        b.text.requestLayout();
        lp = b.image.getLayoutParams();
        lp.width = LayoutParams.MATCH_PARENT;
        b.image.requestLayout();
        
        return convertView;
    }
    
    private class NatureBuffer {
        public ImageView image;
        public TextView text;
        public View fond;
    }
    
    /**
     * Wraps the given view in a new RelativeLayout, giving it LinearLayout parameters that fill
     * both directions.
     */
    private RelativeLayout getLayout(View t) {
        RelativeLayout l = new RelativeLayout(context);
        LinearLayout.LayoutParams lp1 =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        t.setLayoutParams(lp1);
        l.addView(t);
        return l;
    }
    
    public void afficherTout() {
        voirTout = true;
        // notifyDataSetChanged makes the host view re-query getCount and the rows, so the extra
        // natures appear.
        notifyDataSetChanged();
    }
    
    public void masquerAutres() {
        voirTout = false;
        notifyDataSetChanged();
    }
    
    public boolean isVoirTout() {
        return voirTout;
    }
    
}
