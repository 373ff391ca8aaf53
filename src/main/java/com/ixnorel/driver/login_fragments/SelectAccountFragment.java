/*
 * Lists the companies available to the user and stores the tapped one as the selected company in
 * the LoginViewModel shared across the activity, which LoginFragment then reads. The Next button
 * opens LoginFragment only when the adapter reports a selection; otherwise it shows a must-select
 * message.
 */
package com.ixnorel.driver.login_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.adapters.CompanyAdapter;
import com.ixnorel.driver.controllers.LoginViewModel;
import com.ixnorel.driver.utils.FragmentUtils;

public class SelectAccountFragment extends Fragment implements CompanyAdapter.itemClickListener{

    RecyclerView recyclerViewCompany;

    LoginViewModel loginViewModel;
    /**
     * Built when the fragment is created, before any view exists; its data is attached later in
     * configRecyclerView.
     */
    CompanyAdapter mAdapter = new CompanyAdapter(this::onItemClick, 0);

    Button buttonNext;

    public SelectAccountFragment(){
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_account,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginViewModel = new ViewModelProvider(getActivity()).get(LoginViewModel.class);
        loginViewModel.changeTitle(getString(R.string.login));
        recyclerViewCompany = (RecyclerView) view.findViewById(R.id.recyclerViewCompany);

        buttonNext = (Button) view.findViewById(R.id.btn_frgLoginNext);
        buttonNext.setOnClickListener(v->{
            // A position of -1 counts as no selection, so the user cannot move on without choosing
            // a company.
            if(mAdapter.getSelectedPos() != -1){
                LoginFragment loginFragment = new LoginFragment();
                FragmentUtils.changeFragment(getActivity(),R.id.frgLoginContainer,loginFragment,true,true);
            } else {
                Toast.makeText(getActivity(),getResources().getString(R.string.must_select), Toast.LENGTH_LONG).show();
            }
        });

        configRecyclerView();
    }

    private void configRecyclerView() {
        DividerItemDecoration itemDecor = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        recyclerViewCompany.addItemDecoration(itemDecor);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewCompany.setLayoutManager(mLayoutManager);
        // Reads the company list from the shared view model once, when the view is created.
        mAdapter.setmDataSet(loginViewModel.getAvailableCompanies());
        recyclerViewCompany.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(int position) {
        // Stores the company at the clicked position in the shared view model, where LoginFragment
        // reads its code for the login request and the forgot-password screen.
        loginViewModel.setSelectedCompany(mAdapter.getSelectedItem(position));
    }
}
