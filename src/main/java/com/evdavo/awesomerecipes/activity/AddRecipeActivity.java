/*
 * Collects a recipe from the activity_recipe form. The image button opens an ACTION_GET_CONTENT
 * picker for images and keeps the picked URI as a string. Save builds a new Recipe, passes it to
 * save, returns RESULT_OK and finishes. save and showImage are protected hooks:
 * UpdateRecipeActivity overrides save to update the stored recipe instead of creating one, and it
 * calls showImage to preload the stored image. The image field stays null until a pick succeeds or
 * showImage sets it.
 */
package com.evdavo.awesomerecipes.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.evdavo.awesomerecipes.Global;
import com.evdavo.awesomerecipes.R;
import com.evdavo.awesomerecipes.RecipeDBController;
import com.evdavo.awesomerecipes.model.Recipe;

/**
 * The recipe form; UpdateRecipeActivity fills the same form with a stored recipe.
 */
public class AddRecipeActivity extends AppCompatActivity {
    /**
     * This request code lets onActivityResult take only the picker's result.
     */
    private static final int PICK_IMAGE = 2;
    EditText et_name;
    EditText et_description;
    EditText et_ingredient;
    EditText et_steps;
    Spinner sp_type;
    ImageView iv_image;
    private String image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe);
        et_name = (EditText) findViewById(R.id.et_name);
        et_description = (EditText) findViewById(R.id.et_description);
        et_ingredient = (EditText) findViewById(R.id.et_ingredient);
        et_steps = (EditText) findViewById(R.id.et_steps);
        sp_type = (Spinner) findViewById(R.id.sp_type);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        sp_type.setAdapter(Global.initRecipeType(this));

        findViewById(R.id.btn_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Recipe recipe = new Recipe();
                recipe.setName(et_name.getText().toString());
                recipe.setDescription(et_description.getText().toString());
                // The spinner is filled from Global.initRecipeType with Strings, so the stored
                // type is the array text, such as "Healthy".
                recipe.setType((String) sp_type.getSelectedItem());
                recipe.setIngredient(et_ingredient.getText().toString());
                recipe.setSteps(et_steps.getText().toString());
                recipe.setImage(image);
                save(recipe);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    protected void save(Recipe recipe) {
        RecipeDBController.getInstance().createRecipe(recipe);
    }

    protected void showImage(String image) {
        // The field is set even when null, so save writes exactly what was shown or loaded. A null
        // leaves the view unchanged.
        this.image = image;
        if (image != null) {
            iv_image.setImageURI(Uri.parse(image));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves the current image as it was.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // The content URI's string form is what Recipe stores and RecipeAdapter parses back.
            showImage(data.getData().toString());
        }
    }
}
