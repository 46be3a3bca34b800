package com.lannebex.rally.orderform.customermodule;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ActivityExecutiveListBinding;
import com.lannebex.rally.orderform.customermodule.adapers.ExecutiveAdapter;
import com.lannebex.rally.orderform.customermodule.models.ExecutiveModel;
import com.lannebex.rally.orderform.interfaces.AdapterChangeListener;
import com.lannebex.rally.orderform.utils.Utils;
import com.lannebex.rally.orderform.viewmodel.MyViewModel;

import java.util.ArrayList;

/**
 * The distributor's salesmen, with a search filter. Editing and blocking happen in the adapter,
 * which reports each change so the list is reloaded. The adapter's photo picker returns here
 * under request code 100 and the picked image is handed back to it.
 */
public class ExecutiveList extends AppCompatActivity implements AdapterChangeListener {
    /**
     * Request code of the adapter's image chooser.
     */
    private static final int PICK_IMAGE = 100;
    private static final int STORAGE_PERMISSION = 101;

    ActivityExecutiveListBinding binding;
    MyViewModel viewModel;
    ExecutiveAdapter executiveAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden because the layout supplies its own back button.
        getSupportActionBar().hide();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_executive_list);
        viewModel = new ViewModelProvider(this).get(MyViewModel.class);

        // The adapter opens the photo picker only with both storage permissions held, so they
        // are asked for up front.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION);
        }

        LoadData();

        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the first non-empty load there is no adapter, so typing is ignored.
                if (executiveAdapter != null) {
                    executiveAdapter.filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs at startup and on each adapter change. Every non-empty result replaces the adapter, so
     * the search box is applied again to the new list.
     */
    private void LoadData() {
        Utils.displayCustomDailog(this);
        viewModel.getExecutives(getApplicationContext()).observe(this, new Observer<ArrayList<ExecutiveModel>>() {
            @Override
            public void onChanged(ArrayList<ExecutiveModel> executiveModels) {
                Utils.dismissCustomDailog();

                if (executiveModels != null && executiveModels.size() > 0) {
                    // The activity is both the adapter's context (it starts the photo picker
                    // from it) and its change listener.
                    executiveAdapter = new ExecutiveAdapter(ExecutiveList.this, executiveModels, ExecutiveList.this);
                    binding.executivesRecycerview.setAdapter(executiveAdapter);
                    String search = binding.search.getText().toString();
                    if (!search.isEmpty()) {
                        executiveAdapter.filter(search);
                    }
                    TriggerUI(true);
                } else {
                    TriggerUI(false);
                }
            }
        });
    }

    void TriggerUI(boolean val) {
        if (val) {
            binding.executivesRecycerview.setVisibility(View.VISIBLE);
            binding.nodataLl.setVisibility(View.GONE);
        } else {
            binding.executivesRecycerview.setVisibility(View.GONE);
            binding.nodataLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The picked photo goes into the adapter's open edit sheet, which sends it with the update.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            if (executiveAdapter != null) {
                executiveAdapter.updateImage(data.getData());
            }
        }
    }

    /**
     * Any change reported by the adapter refetches the whole list from the server.
     */
    @Override
    public void onAdapterChanged() {
        LoadData();
    }
}
