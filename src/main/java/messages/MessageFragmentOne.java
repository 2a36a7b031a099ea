/*
 * Fragment that inflates fragment_1 and gives its btn_message_1 button a SwitchClickListener built
 * from this fragment and the value 2. It also keeps the Context it was attached to.
 */
package messages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.a96.R;

import app.listeners.SwitchClickListener;

public final class MessageFragmentOne extends Fragment {
    @Nullable
    public Context context;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This stays null until the fragment is attached.
        this.context = context;
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // Passing false lets the container supply layout parameters while leaving it to the
        // fragment machinery to add the view.
        final View rootView = inflater.inflate(R.layout.fragment_1, container, false);
        ((Button) rootView.findViewById(R.id.btn_message_1))
                .setOnClickListener(new SwitchClickListener(this, 2));
        return rootView;
    }
}
