/*
 * Shows Employee rows in a RecyclerView list, with a DiffUtil callback so that a newly submitted
 * list updates only the rows that changed. Each bind fills in the name and the formatted phone,
 * then attaches a click listener built from this adapter and the row's Employee. The callbacks
 * object holds the Function1 that is meant to receive that employee.
 */
package adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.functions.Function1;

import com.zenvinia.mytaxi.R;

import ui.common.Formatters;

import app.listeners.CountryClickListener;

import kotlin.Unit;

import uz.mytaxi.feature.corporate.data.models.Employee;

/**
 * The ListAdapter is declared without a type argument, so getItem returns Object and each use
 * below casts it to Employee.
 */
public final class EmployeeAdapter extends ListAdapter {
   public final EmployeeAdapter.EmployeeClickListener callbacks;

   public EmployeeAdapter(EmployeeAdapter.EmployeeClickListener callbacks) {
      super(new EmployeeAdapter.EmployeeDiffCallback());
      this.callbacks = callbacks;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // The cast holds because onCreateViewHolder only ever creates EmployeeViewHolder.
      EmployeeAdapter.EmployeeViewHolder holder = (EmployeeAdapter.EmployeeViewHolder)viewHolder;
      Employee item = (Employee)this.getItem(position);
      holder.name.setText(item.getName());
      TextView phoneView = holder.phone;
      String phone = item.getPhone();
      // A null phone leaves this null, and setText(null) then shows an empty field, which also
      // clears any number left over from a recycled row.
      CharSequence formattedPhone = null;
      if (phone != null) {
         formattedPhone = Formatters.formatPhone(phone);
      }

      phoneView.setText(formattedPhone);
      // The listener is replaced on every bind, so a recycled row always carries the employee now
      // at this position and not one bound earlier.
      holder.itemView.setOnClickListener(new CountryClickListener(6, this, item));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
      // Passing false to inflate leaves the view unattached, because RecyclerView adds the row to
      // the parent itself; the parent is still used to work out the layout params.
      View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new EmployeeAdapter.EmployeeViewHolder(view);
   }

   public final class EmployeeViewHolder extends RecyclerView.ViewHolder {
      public final TextView name;
      public final TextView phone;

      public EmployeeViewHolder(View view) {
         super(view);
         this.name = (TextView)view.findViewById(R.id.tv_employee_name);
         this.phone = (TextView)view.findViewById(R.id.tv_employee_phone_number);
      }
   }

   /**
    * The two checks work as a pair: rows that share an id are treated as the same row and are
    * moved, not removed and re-added, and such a row is only redrawn when equals reports a change.
    */
   public static final class EmployeeDiffCallback extends DiffUtil.ItemCallback {
      @Override
      public final boolean areItemsTheSame(Object first, Object second) {
         Employee oldItem = (Employee)first;
         Employee newItem = (Employee)second;
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         return oldItem.getId() == newItem.getId();
      }

      @Override
      public final boolean areContentsTheSame(Object first, Object second) {
         Employee oldItem = (Employee)first;
         Employee newItem = (Employee)second;
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         return Intrinsics.areEqual(oldItem, newItem);
      }
   }

   /**
    * Holds the action for an employee click and hands it out through getOnEmployeeClick.
    */
   public static final class EmployeeClickListener {
      public final Function1<Employee, Unit> callback;

      public EmployeeClickListener(Function1<? super Employee, Unit> callback) {
         this.callback = (Function1<Employee, Unit>)callback;
      }

      /** The name the row's click listener calls the action under. */
      public final Function1<Employee, Unit> getOnEmployeeClick() {
         return this.callback;
      }
   }
}
