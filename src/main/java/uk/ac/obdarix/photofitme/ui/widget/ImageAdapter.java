/*
 * Supplies a gallery-style list with thumbnails for whichever feature type the face currently has
 * selected, fetched from the shared FeatureManager. The type is read on every call, so the count,
 * items and views follow the face's current selection rather than one fixed at construction. Each
 * row shows the image, a number counted from 1, and a border coloured by whether its position is
 * the parent's selected item.
 */
package uk.ac.obdarix.photofitme.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import uk.ac.obdarix.photofitme.R;
import uk.ac.obdarix.photofitme.data.Face;
import uk.ac.obdarix.photofitme.data.Feature;
import uk.ac.obdarix.photofitme.data.FeatureManager;

/**
 * Custom gallery adapter to display feature thumbnails
 */
public class ImageAdapter extends BaseAdapter {
    private FeatureManager featureManager;
    private Face face;

    public ImageAdapter(Face face) {
        this.face = face;
        this.featureManager = FeatureManager.getInstance();
    }

    private Feature.Type getType() {
        return face.getSelectedFeatureType();
    }

    public int getCount() {
        // The count is the number of image paths for the current type.
        return featureManager.getImagePaths(getType()).length;
    }

    public Object getItem(int position) {
        return featureManager.getImage(getType(), position, true);
    }

    public long getItemId(int position) {
        return position;
    }

    // Inflates or reuses a list item view showing the feature thumbnail
    public View getView(int position, View convertView, ViewGroup parent) {
        Feature.Type featureType = face.getSelectedFeatureType();
        // The parent must be an AdapterView, because its selected position decides the border
        // colour.
        AdapterView av = (AdapterView) parent;
        int selectedPosition = av.getSelectedItemPosition();
        View retval = convertView;
        // Inflates only when no recycled row is passed in; a reused row has its image, width,
        // number and border overwritten below.
        if (retval == null) {
            retval = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.featurelistitem, null);
        }
        ImageView imageView = (ImageView) retval.findViewById(R.id.featureImageView);
        imageView.setImageBitmap(featureManager.getImage(getType(), position, true));

        // Width of thumbnails is set programmatically, scaled by screen density.
        ViewGroup.LayoutParams frame = imageView.getLayoutParams();
        final float SCALE = parent.getContext().getResources()
                .getDisplayMetrics().density;
        // Converts the thumbnail width to pixels with rounding: 61 at density 1.5 gives 91.5 + 0.5
        // = 92.
        frame.width = (int) (featureType.getThumbnailWidth() * SCALE + 0.5f);
        imageView.setLayoutParams(frame);

        TextView featureNumber = (TextView) retval
                .findViewById(R.id.featureNumber);
        featureNumber.setText("" + (position + 1));

        View borderView = retval.findViewById(R.id.featureBorder);
        if (selectedPosition == position) {
            borderView.setBackgroundResource(R.color.featurelistitem_selected);
        } else {
            borderView.setBackgroundResource(R.color.featurelistitem_normal);
        }
        return retval;
    }
}
