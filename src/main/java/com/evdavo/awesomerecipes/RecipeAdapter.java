/*
 * Shows a list of Recipe objects as cards in a RecyclerView. onCreateViewHolder inflates
 * recipe_card, and the ViewHolder looks up its views once, so onBindViewHolder only has to fill
 * them from the recipe at the given position. The list is held by reference, so the adapter reads
 * its current contents.
 */
package com.evdavo.awesomerecipes;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdavo.awesomerecipes.model.Recipe;

import java.util.List;

public class RecipeAdapter extends RecyclerView.Adapter<RecipeAdapter.ViewHolder> {
    private List<Recipe> recipeList;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_name;
        TextView tv_type;

        public ViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_image);
            tv_name = view.findViewById(R.id.tv_name);
            tv_type = view.findViewById(R.id.tv_type);
        }
    }

    public RecipeAdapter(List<Recipe> recipeList) {
        this.recipeList = recipeList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the card's layout params but leaves
        // attaching the view to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipe_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Recipe recipe = recipeList.get(position);
        holder.tv_name.setText(recipe.getName());
        holder.tv_type.setText(recipe.getType());
        // Both branches set the image because holders are reused. A null image shows the
        // placeholder, and any other value is parsed as a URI, such as the content URI picked in
        // AddRecipeActivity.
        if (recipe.getImage() == null) {
            holder.iv_image.setImageResource(R.drawable.placeholder);
        } else {
            holder.iv_image.setImageURI(Uri.parse(recipe.getImage()));
        }
    }

    @Override
    public int getItemCount() {
        return recipeList.size();
    }
}
