/*
 * A Realm model of one recipe, with plain getters and setters. RecipeDBController.createRecipe
 * fills in the id; the controller test sees 0, 1 and 2 for the first three recipes.
 * UpdateRecipeActivity copies the id onto its edited recipe before calling updateRecipe. type
 * holds the spinner text, and image holds a URI string or null, which a card shows as the
 * placeholder.
 */
package com.evdavo.awesomerecipes.model;

import io.realm.RealmObject;

public class Recipe extends RealmObject {
    private int id;
    private String name;
    private String description;
    private String type;
    private String ingredient;
    private String steps;
    private String image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
