/*
 * Binds store products to cards that show image, title and price. Each card gets three actions:
 * share its picture, copy a share link, or open the product. Both share actions go through the
 * ImageShareCallback given to the constructor. Opening starts StoreActivity from the stored
 * context and passes the product as the "data" extra.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.msstudy.guru.R;
import com.tornevo.core.activity.StoreActivity;
import com.tornevo.core.model.ProductDataItem;

import java.util.List;

import app.ui.callback.ImageShareCallback;

/** Store products: image, title and price; share the picture or the link; a tap opens the product. */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows; it is read directly, so the owner
     * notifies this adapter after changing it.
     */
    public final List<ProductDataItem> products;
    /**
     * Used for the price string, for Glide and for starting StoreActivity.
     */
    public final Context context;
    public final ImageShareCallback listener;

    public ProductAdapter(List<ProductDataItem> products, Context context, ImageShareCallback listener) {
        this.products = products;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        ProductDataItem product = products.get(position);
        // Built once and used for both the label and the image share, so both show the same text:
        // the rs string, a space, then the price, e.g. 250.
        String price = context.getString(R.string.rs) + " " + product.getPrice();
        holder.title.setText(product.getTitle());
        holder.price.setText(price);
        // Glide loads asynchronously, so when the share button is tapped the image view may still
        // be empty or still hold the drawable of a row bound earlier.
        Glide.with(context).load(product.getImage()).into(holder.image);
        holder.shareImage.setOnClickListener(v -> {
            // The bitmap is read when the button is tapped, not when the row is bound. If the
            // drawable is missing or is not a BitmapDrawable, null goes to the callback.
            Bitmap bitmap = holder.image.getDrawable() instanceof BitmapDrawable
                    ? ((BitmapDrawable) holder.image.getDrawable()).getBitmap() : null;
            listener.shareImage(product.getTitle(), product.getDescription(), price, bitmap);
        });
        holder.shareLink.setOnClickListener(v -> listener.onShareLinkCopied(product.getTitle()));
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, StoreActivity.class);
            // putExtra only accepts the product if ProductDataItem is Serializable or Parcelable;
            // StoreActivity reads it back under the key "data".
            intent.putExtra("data", product);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView price;
        public final Button shareImage;
        public final Button shareLink;

        public ProductViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.product_image);
            title = itemView.findViewById(R.id.product_title);
            price = itemView.findViewById(R.id.product_price);
            shareImage = itemView.findViewById(R.id.product_share_image);
            shareLink = itemView.findViewById(R.id.product_share_link);
        }
    }
}
