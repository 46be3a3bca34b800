/*
 * Describes one product entry with twenty parcelled fields: string details such as prices, tax and
 * quantities, plus lists of offers, colors and attachments, with the selected offers and colors
 * held separately. writeToParcel and the Parcel constructor walk those fields in the same order,
 * and equality and hashing rest on p_id alone. The public constructor keeps a Context and calls
 * Utils.ImageLoaderInitialization. The static loadImage hands a URL and a view to Utils.LoadImage.
 */
package com.lannebex.rally.orderform.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.lannebex.rally.orderform.customermodule.models.ColorModel;
import com.lannebex.rally.orderform.customermodule.models.OfferModel;
import com.lannebex.rally.orderform.utils.Utils;

import java.util.ArrayList;
import java.util.Objects;

public class Product implements Parcelable {
    private String id, p_id, title, pro_cat, image, w_price, r_price, count, gst, moq, note;
    /**
     * Not written to the parcel, so a Product rebuilt through CREATOR has a null context; only the
     * public constructor sets it.
     */
    Context context;
    private String withgst,newarrival;
    /**
     * The setters store the caller's list reference as is, so later changes to that list show
     * through the getters. Any of these lists may be null, and the parcel carries a null list back
     * as null.
     */
    private ArrayList<OfferModel> offers,selected_offers;
    private ArrayList<ColorModel> colors,selected_colors;
    private ArrayList<AttachmentModel> attachments;
    private int isapplicable;
    private String applicable_amount;

    public Product(Context context) {
        this.context=context;
        Utils.ImageLoaderInitialization(context);
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPro_cat() {
        return pro_cat;
    }

    public void setPro_cat(String pro_cat) {
        this.pro_cat = pro_cat;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getW_price() {
        return w_price;
    }

    public void setW_price(String w_price) {
        this.w_price = w_price;
    }

    public String getR_price() {
        return r_price;
    }

    public void setR_price(String r_price) {
        this.r_price = r_price;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getGst() {
        return gst;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public String getMoq() {
        return moq;
    }

    public void setMoq(String moq) {
        this.moq = moq;
    }


    /**
     * Static and independent of any instance. The argument order flips here: the URL goes first to
     * Utils.LoadImage and the view second.
     */
    public static void loadImage(ImageView view, String imageUrl) {
        Utils.LoadImage(imageUrl, view);
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Mirrors writeToParcel field for field: thirteen strings, then offers and selected_offers,
     * the int isapplicable, applicable_amount, colors, selected_colors and attachments. Each typed
     * list needs its element type's CREATOR, and a list written as null comes back as null rather
     * than empty.
     */
    protected Product(Parcel in) {
        id = in.readString();
        p_id = in.readString();
        title = in.readString();
        pro_cat = in.readString();
        image = in.readString();
        w_price = in.readString();
        r_price = in.readString();
        count = in.readString();
        gst = in.readString();
        moq = in.readString();
        note = in.readString();
        withgst = in.readString();
        newarrival = in.readString();
        offers = in.createTypedArrayList(OfferModel.CREATOR);
        selected_offers = in.createTypedArrayList(OfferModel.CREATOR);
        isapplicable = in.readInt();
        applicable_amount = in.readString();
        colors = in.createTypedArrayList(ColorModel.CREATOR);
        selected_colors = in.createTypedArrayList(ColorModel.CREATOR);
        attachments = in.createTypedArrayList(AttachmentModel.CREATOR);
    }

    public ArrayList<OfferModel> getOffers() {
        return offers;
    }

    public void setOffers(ArrayList<OfferModel> offers) {
        this.offers = offers;
    }

    public int getIsapplicable() {
        return isapplicable;
    }

    public void setIsapplicable(int isapplicable) {
        this.isapplicable = isapplicable;
    }

    public String getApplicable_amount() {
        return applicable_amount;
    }

    public void setApplicable_amount(String applicable_amount) {
        this.applicable_amount = applicable_amount;
    }

    public ArrayList<OfferModel> getSelected_offers() {
        return selected_offers;
    }

    public void setSelected_offers(ArrayList<OfferModel> selected_offers) {
        this.selected_offers = selected_offers;
    }

    public ArrayList<ColorModel> getColors() {
        return colors;
    }

    public void setColors(ArrayList<ColorModel> colors) {
        this.colors = colors;
    }

    public ArrayList<ColorModel> getSelected_colors() {
        return selected_colors;
    }

    public void setSelected_colors(ArrayList<ColorModel> selected_colors) {
        this.selected_colors = selected_colors;
    }

    public String getWithgst() {
        return withgst;
    }

    public void setWithgst(String withgst) {
        this.withgst = withgst;
    }

    public String getNewarrival() {
        return newarrival;
    }

    public void setNewarrival(String newarrival) {
        this.newarrival = newarrival;
    }

    public ArrayList<AttachmentModel> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<AttachmentModel> attachments) {
        this.attachments = attachments;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Used by Parcel to rebuild Products from parcelled data. newArray only allocates an array of
     * the given size filled with nulls.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Two entries are the same product when their product ids match, so an unparcelled copy
     * equals the entry it was made from (recommendations, de-duplication of picked items).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Product)) {
            return false;
        }
        // Ignores id and every other field, and two null p_id values also count as equal. Example:
        // Products with p_id "42" and titles "Pen" and "Pencil" are equal, so a HashSet keeps only
        // the first one added.
        return Objects.equals(p_id, ((Product) o).p_id);
    }

    @Override
    public int hashCode() {
        // Hashes only p_id to stay consistent with equals, giving 0 when it is null. Changing p_id
        // while the object sits in a hash-based collection leaves it filed under the old hash, so
        // set p_id before adding it.
        return Objects.hashCode(p_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(p_id);
        dest.writeString(title);
        dest.writeString(pro_cat);
        dest.writeString(image);
        dest.writeString(w_price);
        dest.writeString(r_price);
        dest.writeString(count);
        dest.writeString(gst);
        dest.writeString(moq);
        dest.writeString(note);
        dest.writeString(withgst);
        dest.writeString(newarrival);
        dest.writeTypedList(offers);
        dest.writeTypedList(selected_offers);
        // The only non-string scalar in the parcel. It must stay a writeInt/readInt pair at this
        // exact position, between selected_offers and applicable_amount.
        dest.writeInt(isapplicable);
        dest.writeString(applicable_amount);
        dest.writeTypedList(colors);
        dest.writeTypedList(selected_colors);
        dest.writeTypedList(attachments);
    }
}
