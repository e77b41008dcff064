/*
 * Shows one product passed in the arguments under "data". It fills size and color spinners from
 * comma-separated strings and a quantity spinner from 1 to 10, and recomputes the total as
 * quantity times price whenever the quantity changes. The selected size, color and quantity and
 * the current total are kept in public fields, which the buy button's ProductBuyClickListener
 * receives through this fragment.
 */
package app.course.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger;
import app.util.AppUtils;

import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.utils.SeeMoreTextView;
import com.bumptech.glide.Glide;
import com.msstudy.guru.R;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ProductInfoFragment extends BaseFragment {
    public Context context;
    public ImageView productImage;
    public TextView productName,productTotal,productPrice;
    public TextView quantityChange,shippingPrice;
    public  SeeMoreTextView productDesc;
    public Spinner colorSpinner,sizeSpinner,quantitySpinner;
    public ProductDataItem product;
    public Button buyButton;
    public ArrayAdapter sizeAdapter,colorAdapter,quantityAdapter;
    public List<String> sizes,colors,quantities;
    public StringTokenizer tokenizer;
    public  String selectedSize,selectedColor,totalPrice;
    /**
     * Starts at "1", matching the first quantity entry, before any selection is reported.
     */
    public String selectedQuantity="1";
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the context stored by onAttach rather than through the supplied
        // inflater.
        return LayoutInflater.from(context).inflate(R.layout.fragment_product_info, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments holding a ProductDataItem under "data"; without arguments
        // getArguments returns null and this line throws.
        product=(ProductDataItem) getArguments().get("data");
        productImage=view.findViewById(R.id.productImage);
        productName=view.findViewById(R.id.productName);
        productDesc=view.findViewById(R.id.productDesc);
        colorSpinner=view.findViewById(R.id.productColor);
        sizeSpinner=view.findViewById(R.id.productSize);
        productTotal=view.findViewById(R.id.productTotal);
        quantitySpinner=view.findViewById(R.id.productQuantity);
        quantityChange=view.findViewById(R.id.quantityChange);
        productPrice=view.findViewById(R.id.productPrice);
        buyButton=view.findViewById(R.id.buyBtn);
        shippingPrice=view.findViewById(R.id.shippingPrice);
        sizes=new ArrayList<>();
        colors=new ArrayList<>();
        quantities=new ArrayList<>();

        // Quantities are the strings "1" through "10", in order.
        for(int i=1;i<=10;i++){
            quantities.add(String.valueOf(i));
        }
        // Sizes such as "S, M ,L" become ["S", "M", "L"]; empty tokens between commas are skipped,
        // and an empty string gives an empty list.
        tokenizer=new StringTokenizer(product.getSizes(),",");
        while(tokenizer.hasMoreTokens()){
            sizes.add(tokenizer.nextToken().trim());
        }
        tokenizer=new StringTokenizer(product.getColors(),",");
        while(tokenizer.hasMoreTokens()){
            colors.add(tokenizer.nextToken().trim());
        }
        colorAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, colors);
        sizeAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, sizes);
        quantityAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, quantities);
        colorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        quantityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sizeSpinner.setAdapter(sizeAdapter);
        colorSpinner.setAdapter(colorAdapter);
        quantitySpinner.setAdapter(quantityAdapter);
        Glide.with(context).load(product.getImage()).into(productImage);
        productName.setText(product.getTitle());
        AppUtils.setHtmlContent(product.getDescription(),productDesc);
        // The total starts as the single-unit price, before any quantity is applied.
        totalPrice=product.getPrice();
        productPrice.setText(String.format("",getActivity().getResources().getString(R.string.rs),product.getPriceWithoutShipping()));
        shippingPrice.setText(String.format("", getActivity().getResources().getString(R.string.rs),product.getShippingPrice()));
        productTotal.setText(String.format("", getActivity().getResources().getString(R.string.rs),totalPrice));

        quantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Logger.debug("onItemSelected: %s", adapterView.getSelectedItem());
                // Stores the quantity as text for the buy listener, whereas the multiplication
                // below parses it back to a number.
                selectedQuantity=String.valueOf(adapterView.getSelectedItem());
                quantityChange.setText(String.valueOf(adapterView.getSelectedItem()));
                // The price must be a plain integer string; a value such as "99.50" makes parseInt
                // throw NumberFormatException.
                int productCost=Integer.parseInt(product.getPrice());
                // Quantity 3 and price "250" give a total of "750", which replaces totalPrice for
                // the buy listener.
                totalPrice=String.valueOf(Integer.parseInt(String.valueOf(adapterView.getSelectedItem()))*productCost);
                productTotal.setText(String.format("", getActivity().getResources().getString(R.string.rs),totalPrice));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The size stays null until the spinner reports a selection.
                selectedSize=String.valueOf(adapterView.getSelectedItem());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        colorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The color stays null until the spinner reports a selection.
                selectedColor=String.valueOf(adapterView.getSelectedItem());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The listener receives the whole fragment, so it reads the selection fields as they stand
        // at click time.
        buyButton.setOnClickListener(new ProductBuyClickListener(this));
    }
}
