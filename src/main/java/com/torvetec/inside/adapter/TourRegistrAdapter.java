/*
 * Drives a scrollable registration form in a RecyclerView, where each row's kind comes from its
 * entity's type and its contents from the entity's values array. Binding fills the row's widgets,
 * tags each input with the row position and makes the adapter the listener, so typed text, spinner
 * picks and radio choices come back to the adapter keyed by that tag. Text and radio choices are
 * kept in one position-keyed map and spinner choices in another, and each bind restores from them,
 * so a recycled holder shows the values of the row it now serves. A set of flagged positions
 * decides whether a rebound input keeps its error, and outside code reads values, sets errors and
 * hooks callbacks by position.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v4.util.ArraySet;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.holder.RegistrItemHolder;
import com.torvetec.inside.adapter.holder.RegistrItemHolderOfDesc;
import com.torvetec.inside.adapter.holder.RegistrItemHolderOfNormal;
import com.torvetec.inside.adapter.holder.RegistrItemHolderOfNormalAndUnit;
import com.torvetec.inside.adapter.holder.RegistrItemHolderOfNormalAndUnitAndSpinner;
import com.torvetec.inside.adapter.holder.RegistrItemHolderOfRadioButton;
import com.torvetec.inside.adapter.holder.RegistrItemHolderOfRange;
import com.torvetec.inside.adapter.holder.RegistrItemHolderOfSpinner;
import com.torvetec.inside.adapter.holder.RegistrItemHolderOfSumbit;
import com.torvetec.inside.adapter.holder.RegistrItemHolderOfTitle;
import com.torvetec.inside.entity.RegisterEntity;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.view.RegEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Serves as the one listener for every input it binds. Each callback finds its row through the
 * view's tag, which the bind methods set to the adapter position as an Integer, and then hands the
 * event to the matching outside callback, skipping that step when the callback is null.
 */
public class TourRegistrAdapter extends
		RecyclerView.Adapter<ViewHolder> implements View.OnClickListener , View.OnFocusChangeListener,RegEditText.OnTextChangeListener, AdapterView.OnItemSelectedListener,
		RadioGroup.OnCheckedChangeListener, RegEditText.OnCustomClickListener{
	private String TAG=TourRegistrAdapter.class.getSimpleName();
	
	//注册数据列表
	private List<RegisterEntity> registerEntities;
	
	//上下文
	private Context mContext;
	
	//用户填写数据的map(position-value)
	private HashMap<Object, Object> valuesMap;
	
	//下拉框选中项的map(position-选中位置)
	private HashMap<Object, Object> valuesMapOfSpinner;
	
	//位置-ViewHolder的一种map
	private HashMap<Integer, ViewHolder> viewHolderHashMap;
	
	/**
	 * Used only by setErrorEditText to scroll a flagged row into view.
	 */
	private RecyclerView recyclerView;
	
	//设置输入框的焦点回调
	private OnEditTextFocusChangeListener onEditTextFocusChangeListener;
	
	//输入框点击回调
	private OnEditTextClickListener onEditTextClickListener;
	
	//输入框输入内容变化回调
	private OnTextChangeListener onTextChangeListener;
	
	//spinner选项选择变化回调
	private OnSpinnerSelectListener onSpinnerSelectListener;
	
	//雷迪奥按钮选项选择变化回调
	private OnRadioSelectListener onRadioSelectListener;
	
	//提交按钮点击回调
	private OnSumbitClickListener onSumbitClickListener;
	
	//错误数据的位置
	private Set<Integer> errorPositionList;
	
	//条目点击接听列表
	private List<Integer> editClickListenerList;
	

	/**
	 * The entity list is kept as passed, so row count and row types are read from it on every
	 * query; the RecyclerView is kept only for scrolling to rows given an error.
	 */
	public TourRegistrAdapter(Context mContext, List<RegisterEntity> registerEntities,RecyclerView recyclerView) {
		super();
		this.registerEntities = registerEntities;
		this.mContext = mContext;
		// Holds each row's entered value keyed by row position: the typed text for text rows,
		// "start,end" for range rows, and the stored choice for radio rows.
		if (this.valuesMap == null) {
			this.valuesMap = new HashMap<Object, Object>();
		}
		// Maps a position to the holder last bound there; getViewHolder reads it and returns null
		// for a position never bound.
		if (this.viewHolderHashMap == null) {
			this.viewHolderHashMap = new HashMap<Integer, ViewHolder>();
		}
        // Positions currently flagged as wrong; bind methods leave the error shown for these and
        // clear it for the others.
        if(this.errorPositionList==null){
            this.errorPositionList=new ArraySet<>();
        }
		// Spinner choice per row position. It is kept apart from valuesMap because the
		// unit-with-spinner row stores both its text and its spinner choice under the same
		// position.
		if (this.valuesMapOfSpinner == null) {
			this.valuesMapOfSpinner = new HashMap<Object, Object>();
		}
		this.recyclerView=recyclerView;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The entity's type doubles as the view type, so it must be one of the RegistrItemHolder
		// item-type constants that onCreateViewHolder and onBindViewHolder switch on.
		return registerEntities.get(position).getType();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder viewHolder=null;
		// Each type gets its own layout and holder class; a type matched by no case leaves
		// viewHolder null, and null is returned.
		switch (viewType) {
			case RegistrItemHolder.ITEMTYPE_TITLE:
				View titleView=LayoutInflater.from(mContext).inflate(R.layout.registr_item_holder_title, null);
				viewHolder=new RegistrItemHolderOfTitle(titleView);
				break;
			case RegistrItemHolder.ITEMTYPE_NORMAL:
				View normalView= LayoutInflater.from(mContext).inflate(R.layout.registr_item_holder_normal, null);
				viewHolder=new RegistrItemHolderOfNormal(normalView);
				break;
			case RegistrItemHolder.ITEMTYPE_RADIO:
				View radioView=LayoutInflater.from(mContext).inflate(R.layout.registr_item_holder_radio, null);
				viewHolder=new RegistrItemHolderOfRadioButton(radioView);
				break;
				//区间的
			case RegistrItemHolder.ITEMTYPE_RANGE:
				View rangeView=LayoutInflater.from(mContext).inflate(R.layout.registr_item_holder_range, null);
				viewHolder=new RegistrItemHolderOfRange(rangeView);
				break;
			case RegistrItemHolder.ITEMTYPE_NORMAL_UNIT:
				View normalAndUnitView=LayoutInflater.from(mContext).inflate(R.layout.registr_item_holder_normal_unit, null);
				viewHolder=new RegistrItemHolderOfNormalAndUnit(normalAndUnitView);
				break;
			case RegistrItemHolder.ITEMTYPE_NORMAL_UNIT_SPINNER:
				View normalAndUnitAndSpinnerView=LayoutInflater.from(mContext).inflate(R.layout.registr_item_holder_normal_unit_spinner, null);
				viewHolder=new RegistrItemHolderOfNormalAndUnitAndSpinner(normalAndUnitAndSpinnerView);
				break;
				//selector
			case RegistrItemHolder.ITEMTYPE_SPINNER:
				View spinnerView=LayoutInflater.from(mContext).inflate(R.layout.registr_item_holder_spinner, null);
				viewHolder=new RegistrItemHolderOfSpinner(spinnerView);
				break;
				//备注
			case RegistrItemHolder.ITEMTYPE_DESC:
				View descView=LayoutInflater.from(mContext).inflate(R.layout.registr_item_holder_desc, null);
				viewHolder=new RegistrItemHolderOfDesc(descView);
				break;
			case RegistrItemHolder.ITEMTYPE_SUMBIT:
				View submitView=LayoutInflater.from(mContext).inflate(R.layout.registr_item_holder_submit, null);
				viewHolder=new RegistrItemHolderOfSumbit(submitView);
				break;
		}
		return viewHolder;
	}

	@Override
	public void onViewRecycled(ViewHolder holder) {
		super.onViewRecycled(holder);
	}

	@Override
	public void onViewAttachedToWindow(ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
		super.onBindViewHolder(holder, position, payloads);
	}

	/**
	 * Binds in three steps: record the holder under this position, fill it by its type, then
	 * reattach the edit-text click listener if the position was queued. Removing the holder by
	 * value first drops its entry under whichever position it served before, so one holder is
	 * never found under two positions.
	 */
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		//添加到ViewHolder的map
		viewHolderHashMap.values().remove(holder);
		viewHolderHashMap.put(position, holder);
		switch (holder.getItemViewType()) {
			case RegistrItemHolder.ITEMTYPE_TITLE:
				// A title row's values may be any object; concatenating with "" gives its string
				// form, and a null value shows as "null".
				setItemOfTitle((RegistrItemHolderOfTitle)holder, registerEntities.get(position).getValues()+"", position);
				break;
			case RegistrItemHolder.ITEMTYPE_NORMAL:
				// The cast needs these text-like rows to carry a String array; each setter then
				// checks the array length itself and skips binding when it does not match.
				setItemOfNormal((RegistrItemHolderOfNormal)holder, (String[])registerEntities.get(position).getValues(), position);
				break;
			case RegistrItemHolder.ITEMTYPE_RADIO:
				setItemOfRadio((RegistrItemHolderOfRadioButton)holder, (String[])registerEntities.get(position).getValues(), position);
				break;
			case RegistrItemHolder.ITEMTYPE_RANGE:
				setItemOfRange((RegistrItemHolderOfRange)holder, (String[])registerEntities.get(position).getValues(), position);
				break;
			case RegistrItemHolder.ITEMTYPE_NORMAL_UNIT:
				setItemOfNormalAndUnit((RegistrItemHolderOfNormalAndUnit)holder, (String[])registerEntities.get(position).getValues(), position);
				break;
			case RegistrItemHolder.ITEMTYPE_NORMAL_UNIT_SPINNER:
				// Spinner-bearing rows carry an Object array whose first element holds the label
				// strings and whose second holds the spinner entries.
				setItemOfNormalAndUnitAndSpinner((RegistrItemHolderOfNormalAndUnitAndSpinner)holder, (Object[])registerEntities.get(position).getValues(), position);
				break;
			case RegistrItemHolder.ITEMTYPE_SPINNER:
				setItemOfSpinner((RegistrItemHolderOfSpinner)holder, (Object[])registerEntities.get(position).getValues(), position);
				break;
			case RegistrItemHolder.ITEMTYPE_DESC:
				setItemOfDesc((RegistrItemHolderOfDesc)holder,  position);
				break;
			case RegistrItemHolder.ITEMTYPE_SUMBIT:
				setItemOfSumbit((RegistrItemHolderOfSumbit)holder,  position);
				break;
		}
		//判断添加输入框点击监听
		if(editClickListenerList!=null&&editClickListenerList.contains(position)){
			// By now the holder is in viewHolderHashMap, so this call attaches the listener
			// instead of queueing the position again. Positions stay in the list, so every later
			// bind of them reattaches it.
			setOnEditTextClickListener(onEditTextClickListener,position);
		}
	}
	

	@Override
	public int getItemCount() {
		return registerEntities.size();
	}
	
	/**
	 * 通过条目的位置获取ViewHolder
	 * @param position
	 * @return
	 */
	public ViewHolder getViewHolder(int position){
		// Entries change only when a holder is bound again, so the holder returned is the one last
		// bound at this position.
		if(viewHolderHashMap!=null&&viewHolderHashMap.containsKey(position)){
			return viewHolderHashMap.get(position);
		}else{
			return null;
		}
	}
	
	/**
	 * 设置EditText错误提示信息
	 * @param errorInfo
	 * @param position
	 */
	public void setErrorEditText(String errorInfo, int position){
		// A non-blank message flags the position, scrolls to it and shows the error on the bound
		// holder's input fields. A blank or null message only removes the flag; text rows then
		// clear their error on their next bind.
		if(StringUtils.isNotBlank(errorInfo)){
			recyclerView.scrollToPosition(position);
			//记录错误位置
			errorPositionList.add(position);
			//获取viewHolder
			ViewHolder viewHolder=getViewHolder(position);
			// Only text-input kinds can show an error. Title, radio, spinner and submit rows, and
			// positions with no bound holder, are flagged but show no message. A range row shows
			// the message on both of its fields.
			if(viewHolder instanceof RegistrItemHolderOfNormal){
				((RegistrItemHolderOfNormal)viewHolder).getRegisterNormalValues().setError(errorInfo);
			}else if(viewHolder instanceof RegistrItemHolderOfNormalAndUnit){
				((RegistrItemHolderOfNormalAndUnit)viewHolder).getRegisterNormalAndUnitValue().setError(errorInfo);
			}else if(viewHolder instanceof RegistrItemHolderOfRange){
				((RegistrItemHolderOfRange)viewHolder).getRegisterRangeET1().setError(errorInfo);
				((RegistrItemHolderOfRange)viewHolder).getRegisterRangeET2().setError(errorInfo);
			}else if(viewHolder instanceof RegistrItemHolderOfNormalAndUnitAndSpinner){
				((RegistrItemHolderOfNormalAndUnitAndSpinner)viewHolder).getRegisterNormalAndUnitAndSpinnerValue().setError(errorInfo);
			}else if(viewHolder instanceof RegistrItemHolderOfDesc){
				((RegistrItemHolderOfDesc)viewHolder).getRegistEdContent().setError(errorInfo);
			}
		}else{
			if(errorPositionList.contains(position)){
				errorPositionList.remove(position);
			}
		}
	}
	
	/**
	 * text must not be null, since its length puts the cursor at the end. A range row gets the
	 * same text in both fields. Unbound positions and non-text rows are left as they are.
	 */
	public void setTextEditText(String text,int position){
		ViewHolder viewHolder=getViewHolder(position);
		if(viewHolder instanceof RegistrItemHolderOfNormal){
			((RegistrItemHolderOfNormal)viewHolder).getRegisterNormalValues().setText(text);
			((RegistrItemHolderOfNormal)viewHolder).getRegisterNormalValues().setSelection(text.length());
		}else if(viewHolder instanceof RegistrItemHolderOfNormalAndUnit){
			((RegistrItemHolderOfNormalAndUnit)viewHolder).getRegisterNormalAndUnitValue().setText(text);
			((RegistrItemHolderOfNormalAndUnit)viewHolder).getRegisterNormalAndUnitValue().setSelection(text.length());
		}else if(viewHolder instanceof RegistrItemHolderOfRange){
			((RegistrItemHolderOfRange)viewHolder).getRegisterRangeET1().setText(text);
			((RegistrItemHolderOfRange)viewHolder).getRegisterRangeET2().setText(text);
			((RegistrItemHolderOfRange)viewHolder).getRegisterRangeET1().setSelection(text.length());
			((RegistrItemHolderOfRange)viewHolder).getRegisterRangeET2().setSelection(text.length());
		}else if(viewHolder instanceof RegistrItemHolderOfNormalAndUnitAndSpinner){
			((RegistrItemHolderOfNormalAndUnitAndSpinner)viewHolder).getRegisterNormalAndUnitAndSpinnerValue().setText(text);
			((RegistrItemHolderOfNormalAndUnitAndSpinner)viewHolder).getRegisterNormalAndUnitAndSpinnerValue().setSelection(text.length());
		}else if(viewHolder instanceof RegistrItemHolderOfDesc){
			((RegistrItemHolderOfDesc)viewHolder).getRegistEdContent().setText(text);
			((RegistrItemHolderOfDesc)viewHolder).getRegistEdContent().setSelection(text.length());
		}
	}
	
	public String getTextEditText(int position){
		ViewHolder viewHolder=getViewHolder(position);
		if(viewHolder instanceof RegistrItemHolderOfNormal){
			return ((RegistrItemHolderOfNormal)viewHolder).getRegisterNormalValues().getText().toString();
		}else if(viewHolder instanceof RegistrItemHolderOfNormalAndUnit){
			return ((RegistrItemHolderOfNormalAndUnit)viewHolder).getRegisterNormalAndUnitValue().getText().toString();
		}else if(viewHolder instanceof RegistrItemHolderOfRange){
			// A range row is read back as "start,end", the same form onTextChange stores; fields
			// holding "5" and "8" give "5,8".
			return ((RegistrItemHolderOfRange)viewHolder).getRegisterRangeET1().getText().toString()+","+((RegistrItemHolderOfRange)viewHolder).getRegisterRangeET2().getText().toString();
		}else if(viewHolder instanceof RegistrItemHolderOfNormalAndUnitAndSpinner){
			return ((RegistrItemHolderOfNormalAndUnitAndSpinner)viewHolder).getRegisterNormalAndUnitAndSpinnerValue().getText().toString();
		}else if(viewHolder instanceof RegistrItemHolderOfDesc){
			return ((RegistrItemHolderOfDesc)viewHolder).getRegistEdContent().getText().toString();
	}
	// Reached for positions with no bound holder and for title, radio, spinner and submit rows.
	return null;
	}
	
	/**
	 * 填充注册项目备注部分内容
	 * @param desc 备注项目
	 * @param position 位置
	 */
	private void setItemOfDesc(RegistrItemHolderOfDesc desc,int position) {
		desc.getRegistEdContent().setHint("填下备注内容吧！！！");
		desc.getRegistEdContent().setOnFocusChangeListener(TourRegistrAdapter.this);
		desc.getRegistEdContent().setTag(position);
		// Unlike the other text rows, the note field's error is cleared on every bind, whether or
		// not its position is flagged.
		desc.getRegistEdContent().setError(null);
		desc.getRegistEdContent().setOnTextChangeListener(TourRegistrAdapter.this);
		// Restores the saved text, or empties the field so a recycled holder does not show another
		// row's entry.
		if(valuesMap.containsKey(position)){
			desc.getRegistEdContent().setText(String.valueOf(valuesMap.get(position)));
		}else{
			desc.getRegistEdContent().setText("");
		}
	}
	
	/**
	 * 设置提交按钮
	 * @param sumbitHolder 按钮ViewHolder
	 * @param position 位置
	 */
	private void setItemOfSumbit(RegistrItemHolderOfSumbit sumbitHolder,int position) {
		sumbitHolder.getTourRegistFinish().setText("完成");
		// The button's clicks go to onClick, which tells it apart from the inputs by its view id.
		sumbitHolder.getTourRegistFinish().setOnClickListener(TourRegistrAdapter.this);
		sumbitHolder.getTourRegistFinish().setTag(position);
	}
	
	/**
	 * 填充注册项目标题部分内容
	 * @param titleHolder 标题项目
	 * @param itemTitle 标题内容
	 * @param position 位置
	 */
	private void setItemOfTitle(RegistrItemHolderOfTitle titleHolder,String itemTitle,int position) {
		titleHolder.getTitle().setText(itemTitle);
		titleHolder.getTitle().setTag(position);
	}
	
	/**
	 * 填充注册项目普通输入部分内容
	 * @param normalHolder 普通输入项目
	 * @param normalItems 内容
	 * @param position 位置
	 */
	private void setItemOfNormal(RegistrItemHolderOfNormal normalHolder,String[] normalItems,int position ) {
		// Values must be {label, hint, kind}; any other length leaves the holder untouched, still
		// showing what a previous row put in it.
		if(normalItems.length==3){
			normalHolder.getRegisterNormalName().setText(normalItems[0]);
			normalHolder.getRegisterNormalValues().setHint(normalItems[1]);
			// "String" gives plain text input and "Integer" a number input that also accepts a
			// decimal point; any other kind keeps the input type the holder already had.
			if("String".equals(normalItems[2])){
				normalHolder.getRegisterNormalValues().setInputType(InputType.TYPE_CLASS_TEXT);
			}else if("Integer".equals(normalItems[2])){
				normalHolder.getRegisterNormalValues().setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
				// Caps the field's width at 11 ems; only this row kind sets that cap.
				normalHolder.getRegisterNormalValues().setMaxEms(11);
			}
			// The listener and tag are set before the text is restored, so a text-change callback
			// raised while restoring is stored under this row's position and not a previous one.
			normalHolder.getRegisterNormalValues().setOnFocusChangeListener(TourRegistrAdapter.this);
			normalHolder.getRegisterNormalValues().setTag(position);
			normalHolder.getRegisterNormalValues().setOnTextChangeListener(TourRegistrAdapter.this);
			// A flagged position keeps whatever error its holder already shows; an unflagged one
			// is cleared, so a recycled holder does not carry another row's error.
			if(errorPositionList!=null&&!errorPositionList.contains(position)){
				normalHolder.getRegisterNormalValues().setError(null);
			}
			if(valuesMap.containsKey(position)){
				normalHolder.getRegisterNormalValues().setText(String.valueOf(valuesMap.get(position)));
			}else{
				normalHolder.getRegisterNormalValues().setText("");
			}
		}
	}
	
	/**
	 * 填充注册项目带计量单位的输入部分内容
	 * @param normalAndUnitHolder 带计量单位的输入项目
	 * @param normalItems 内容
	 * @param position 位置
	 */
	private void setItemOfNormalAndUnit(RegistrItemHolderOfNormalAndUnit normalAndUnitHolder,String[] normalItems,int position) {
		// Values are {title, hint, unit, kind}, and only a length of 4 is bound; for example
		// {"Weight","enter","kg","Integer"} shows "kg" beside a decimal number field.
		if(normalItems.length==4){
			normalAndUnitHolder.getRegisterNormalAndUnitTitle().setText(normalItems[0]);
			normalAndUnitHolder.getRegisterNormalAndUnit().setText(normalItems[2]);
			normalAndUnitHolder.getRegisterNormalAndUnitValue().setHint(normalItems[1]);
			if("String".equals(normalItems[3])){
				normalAndUnitHolder.getRegisterNormalAndUnitValue().setInputType(InputType.TYPE_CLASS_TEXT);
			}else if("Integer".equals(normalItems[3])){
				normalAndUnitHolder.getRegisterNormalAndUnitValue().setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
			}
			normalAndUnitHolder.getRegisterNormalAndUnitValue().setOnFocusChangeListener(TourRegistrAdapter.this);
			normalAndUnitHolder.getRegisterNormalAndUnitValue().setTag(position);
			normalAndUnitHolder.getRegisterNormalAndUnitValue().setOnTextChangeListener(TourRegistrAdapter.this);
			if(errorPositionList!=null&&!errorPositionList.contains(position)){
				normalAndUnitHolder.getRegisterNormalAndUnitValue().setError(null);
			}
			if(valuesMap.containsKey(position)){
				normalAndUnitHolder.getRegisterNormalAndUnitValue().setText(String.valueOf(valuesMap.get(position)));
			}else{
				normalAndUnitHolder.getRegisterNormalAndUnitValue().setText("");
			}
		}
	}
	
	/**
	 * 填充注册项目选择输入部分内容
	 * @param radioHolder 选择输入项目
	 * @param radioItems 内容
	 * @param position 位置
	 */
	private void setItemOfRadio(RegistrItemHolderOfRadioButton radioHolder,String[] radioItems,int position) {
		// Values are {title, option, option, ...}; a length of 1 or less is not bound. For
		// {"T","a","b"} the title is "T" and the options list becomes ["a","b"].
		if(radioItems.length>1){
			radioHolder.getRegisterRadioTitle().setText(radioItems[0]);
			List<String> itemContent=new ArrayList<String>();
			for (int i = 1; i < radioItems.length; i++) {
				itemContent.add(radioItems[i]);
			}
			//没有已选值时默认选第一项
			if(!valuesMap.containsKey(position)||valuesMap.get(position)==null){
				valuesMap.put(position, 0);
			}
			// The value passed is 0 for a row never chosen, otherwise whatever onCheckedChanged
			// last stored for this position; the cast requires that value to be an Integer.
			radioHolder.setRadioList(itemContent,(Integer) valuesMap.get(position));
			// The group's tag lets onCheckedChanged store the choice under this row.
			radioHolder.getRadioGroup().setTag(position);
			radioHolder.getRadioGroup().setOnCheckedChangeListener(TourRegistrAdapter.this);
		}
	}
	
	/**
	 * 区间输入的项目
	 * @param rangeHolder 区间选择输入项目
	 * @param rangeItems 内容
	 * @param position 位置
	 */
	private void setItemOfRange(RegistrItemHolderOfRange rangeHolder,String[] rangeItems,int position) {
		// Values are {title, unit, kind}. Both fields take the row position as their tag, so edits
		// to either one end up in the same valuesMap entry.
		if(rangeItems.length==3){
			rangeHolder.getRegisterRangeTitle().setText(rangeItems[0]);
			rangeHolder.getRegisterRangeUnit().setText(rangeItems[1]);
			if("String".equals(rangeItems[2])){
				rangeHolder.getRegisterRangeET1().setInputType(InputType.TYPE_CLASS_TEXT);
				rangeHolder.getRegisterRangeET2().setInputType(InputType.TYPE_CLASS_TEXT);
			}else if("Integer".equals(rangeItems[2])){
				rangeHolder.getRegisterRangeET1().setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
				rangeHolder.getRegisterRangeET2().setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
			}
			rangeHolder.getRegisterRangeET1().setOnFocusChangeListener(TourRegistrAdapter.this);
			rangeHolder.getRegisterRangeET2().setOnFocusChangeListener(TourRegistrAdapter.this);
			rangeHolder.getRegisterRangeET1().setTag(position);
			rangeHolder.getRegisterRangeET2().setTag(position);
			rangeHolder.getRegisterRangeET1().setOnTextChangeListener(TourRegistrAdapter.this);
			rangeHolder.getRegisterRangeET2().setOnTextChangeListener(TourRegistrAdapter.this);
			if(valuesMap.containsKey(position)){
				// The stored value is "start,end" as written by onTextChange. "5,8" gives
				// {"5","8"} and ",8" gives {"","8"}. The -1 limit keeps trailing empty strings, so
				// "5," gives {"5",""}.
				String[] tempStrings= String.valueOf(valuesMap.get(position)).split(",", -1);
				// A stored value that does not split into exactly two parts, such as the raw text
				// of a single field, leaves both fields unchanged.
				if(tempStrings.length==2){
					rangeHolder.getRegisterRangeET1().setText(tempStrings[0]);
					rangeHolder.getRegisterRangeET2().setText(tempStrings[1]);
				}
			}else{
				rangeHolder.getRegisterRangeET1().setText("");
				rangeHolder.getRegisterRangeET2().setText("");
			}
			// Setting each text checks the range against the other field's text from the previous
			// row, so errors are settled after both are set. The start field's error is always
			// cleared. The end field keeps its error while the position is flagged.
			rangeHolder.getRegisterRangeET1().setError(null);
			if(errorPositionList!=null&&!errorPositionList.contains(position)){
				rangeHolder.getRegisterRangeET2().setError(null);
			}
		}
	}
	
	/**
	 * 设置下拉框
	 * @param spinnerHolder 下拉框项目
	 * @param spinnerItems 内容
	 * @param position 位置
	 */
	private void setItemOfSpinner(RegistrItemHolderOfSpinner spinnerHolder,Object[] spinnerItems,int position) {
		// Values are {labels, entries}, where labels must hold exactly one title and entries the
		// spinner choices; a null entries array or any other shape leaves the row unbound.
		if(spinnerItems.length==2){
			String[] titles=(String[]) spinnerItems[0];
			String[] entries=(String[]) spinnerItems[1];
			if(titles.length==1&&entries!=null){
				spinnerHolder.getRegisterSpinnerTitle().setText(titles[0]);
				// A new adapter is built on every bind from this row's own entries, because a
				// recycled spinner may still show another row's list.
				ArrayAdapter<String> tempAdapter=new ArrayAdapter<String>(mContext, R.layout.textview_item, entries);
				spinnerHolder.getRegisterSpinner().setAdapter(tempAdapter);
				// Tag and listener are set before setSelection, so any selection callback it
				// causes is keyed to this row and written to valuesMapOfSpinner.
				spinnerHolder.getRegisterSpinner().setTag(position);
				spinnerHolder.getRegisterSpinner().setOnItemSelectedListener(TourRegistrAdapter.this);
				if(valuesMapOfSpinner.containsKey(position)){
					int tempPosition=(Integer) valuesMapOfSpinner.get(position);
					// A saved index beyond the new list is ignored: with 2 entries, a saved 3
					// fails 2 > 3 and the spinner keeps the selection the new adapter gives it.
					if(spinnerHolder.getRegisterSpinner().getCount()>tempPosition){
						spinnerHolder.getRegisterSpinner().setSelection(tempPosition);
					}
				}else{
					// With no saved choice the first entry is selected; an empty list skips this.
					if(spinnerHolder.getRegisterSpinner().getCount()>0){
						spinnerHolder.getRegisterSpinner().setSelection(0);
					}
				}
			}
		}
	}
	
	/**
	 * 填充注册项目带计量单位的输入和下拉框的选择项目
	 * @param holder 注册项目（带输入和下拉框）
	 * @param resultItems 内容
	 * @param position 位置
	 */
	private void setItemOfNormalAndUnitAndSpinner(RegistrItemHolderOfNormalAndUnitAndSpinner holder,Object[] resultItems,int position) {
		// Values are {labels, entries}, with labels {title, hint, unit, kind}; the text goes to
		// valuesMap and the spinner choice to valuesMapOfSpinner, both under this position.
		if(resultItems.length==2){
			String[] titles=(String[]) resultItems[0];
			String[] entries=(String[]) resultItems[1];
			if(titles.length==4&&entries!=null){
				holder.getRegisterNormalAndUnitAndSpinnerTitle().setText(titles[0]);
				holder.getRegisterNormalAndUnitAndSpinnerValue().setHint(titles[1]);
				holder.getRegisterNormalAndUnitAndSpinnerUnit().setText(titles[2]);
				if("String".equals(titles[3])){
					holder.getRegisterNormalAndUnitAndSpinnerValue().setInputType(InputType.TYPE_CLASS_TEXT);
				}else if("Integer".equals(titles[3])){
					holder.getRegisterNormalAndUnitAndSpinnerValue().setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
				}
				ArrayAdapter<String> tempAdapter=new ArrayAdapter<String>(mContext, R.layout.textview_item, entries);
				holder.getRegisterNormalAndUnitAndSpinner().setAdapter(tempAdapter);
				holder.getRegisterNormalAndUnitAndSpinnerValue().setOnFocusChangeListener(TourRegistrAdapter.this);
				holder.getRegisterNormalAndUnitAndSpinnerValue().setTag(position);
				holder.getRegisterNormalAndUnitAndSpinnerValue().setOnTextChangeListener(TourRegistrAdapter.this);
				if(errorPositionList!=null&&!errorPositionList.contains(position)){
					holder.getRegisterNormalAndUnitAndSpinnerValue().setError(null);
				}
				// Spinner and text field carry the same tag, but their callbacks write to
				// different maps, so neither overwrites the other.
				holder.getRegisterNormalAndUnitAndSpinner().setTag(position);
				holder.getRegisterNormalAndUnitAndSpinner().setOnItemSelectedListener(TourRegistrAdapter.this);
				if(valuesMap.containsKey(position)){
					holder.getRegisterNormalAndUnitAndSpinnerValue().setText(String.valueOf(valuesMap.get(position)));
				}else{
					holder.getRegisterNormalAndUnitAndSpinnerValue().setText("");
				}
				if(valuesMapOfSpinner.containsKey(position)){
					int tempPosition=(Integer) valuesMapOfSpinner.get(position);
					if(holder.getRegisterNormalAndUnitAndSpinner().getCount()>tempPosition){
						holder.getRegisterNormalAndUnitAndSpinner().setSelection(tempPosition);
					}
				}else{
					if(holder.getRegisterNormalAndUnitAndSpinner().getCount()>0){
						holder.getRegisterNormalAndUnitAndSpinner().setSelection(0);
					}
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Routes by the clicked view's id: the submit button goes to the submit callback, and each
		// listed input id goes to the shared edit-text callback. Ids not listed, and clicks whose
		// callback is null, are ignored.
		switch (v.getId()) {
			case R.id.tourRegistFinish:
				if(onSumbitClickListener!=null){
					onSumbitClickListener.onSumbitClick(v);
				}
				break;
			case R.id.registEdContent:
				if(onEditTextClickListener!=null){
					onEditTextClickListener.onEditTextClick(v);
				}
			    break;
			case R.id.registerNormalAndUnitAndSpinnerValue:
				if(onEditTextClickListener!=null){
					onEditTextClickListener.onEditTextClick(v);
				}
				break;
			case R.id.registerNormalAndUnitValue:
				if(onEditTextClickListener!=null){
					onEditTextClickListener.onEditTextClick(v);
				}
				break;
			case R.id.registerNormalValues:
				if(onEditTextClickListener!=null){
					onEditTextClickListener.onEditTextClick(v);
				}
				break;
			case R.id.registerRangeET1:
				if(onEditTextClickListener!=null){
					onEditTextClickListener.onEditTextClick(v);
				}
				break;
			case R.id.registerRangeET2:
				if(onEditTextClickListener!=null){
					onEditTextClickListener.onEditTextClick(v);
				}
				break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Passes every bound input's focus change straight out; the view's tag carries its row
		// position.
		if(onEditTextFocusChangeListener!=null){
			onEditTextFocusChangeListener.onFocusChange(v, hasFocus);
		}
		
	}

	/**
	 * Here position is the chosen entry index, while the tag is the row position. The choice is
	 * stored whenever the tag is present, and the spinner listener is told when it is set.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		if(parent.getTag()!=null){
			valuesMapOfSpinner.put(parent.getTag(), position);
		}
		if(onSpinnerSelectListener!=null){
			if(parent.getTag()!=null){
				onSpinnerSelectListener.onSpinnerSelect((Integer)parent.getTag(), position);
			}
		}
	}

	/**
	 * Nothing is stored when the selection is cleared, so valuesMapOfSpinner keeps the last
	 * choice.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	/**
	 * Every change is first stored as typed under the view's tag, and a view without a tag is
	 * ignored. Text rows then report through onTextChange, while range rows are handled below and
	 * return early, reporting through onRangeTextChange instead. synchronized keeps two calls of
	 * this method from interleaving their map writes.
	 */
	@Override
	public synchronized void onTextChange(View v, String changeContent) {
		if(v.getTag()==null){
			return;
		}
		valuesMap.put(v.getTag(), changeContent);
		Logger.d("onTextChange: "+v.getTag()+" "+changeContent);
		// Range handling needs the bound holder to read both fields; when the position has no
		// holder, the raw text stays stored and the plain callback is used.
		if(viewHolderHashMap.containsKey(v.getTag())){
			int tempPosition=((Integer)v.getTag());
			ViewHolder viewHolder=viewHolderHashMap.get(tempPosition);
			if(viewHolder instanceof RegistrItemHolderOfRange){
				String start=((RegistrItemHolderOfRange)viewHolder).getRegisterRangeET1().getText().toString();
				Logger.d("onTextChange: start = "+start);
				String end=((RegistrItemHolderOfRange)viewHolder).getRegisterRangeET2().getText().toString();
				Logger.d("onTextChange: end = "+end);
				// A blank field counts as 0. Decimals such as "2.5" are parsed. Text that is not a
				// number throws, and the catch leaves the numbers at 0. If the start field throws,
				// the end field is not parsed at all.
				double stratNum=0;
				double endNum=0;
				try {
					if(StringUtils.isNotBlank(start)){
						stratNum=Double.parseDouble(start);
					}
					if(StringUtils.isNotBlank(end))
					endNum=Double.parseDouble(end);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Traced: start "10" and end "5" set the end field's error and flag the row; both
				// blank parse to 0 and 0 and clear that error; start "3" and end "7" leave the
				// shown error untouched here.
				if(endNum<stratNum){
					((RegistrItemHolderOfRange)viewHolder).getRegisterRangeET2().setError("该数值必须大于前面的数值");
					errorPositionList.add(tempPosition);
				}else if(endNum==0&&stratNum==0){
					((RegistrItemHolderOfRange)viewHolder).getRegisterRangeET2().setError(null);
				}
				// Any end at least equal to the start removes the flag, so setItemOfRange clears
				// the end field's error on the next bind.
				if(endNum>=stratNum&&errorPositionList.contains(tempPosition)){
					errorPositionList.remove(tempPosition);
				}
				// The outside callback runs while valuesMap still holds only the changed field's
				// own text; the combined value is written just after it.
				if(onTextChangeListener!=null){
					onTextChangeListener.onRangeTextChange((RegistrItemHolderOfRange)viewHolder,tempPosition,start,end);
				}
				// Replaces that single-field text with both fields, e.g. "10,5", which
				// setItemOfRange splits and getTextEditText also returns.
				valuesMap.put(v.getTag(), start+","+end);
				Logger.d("onTextChange  --- : "+tempPosition+" "+start+","+end);
				return;
			}
		}
		// Non-range rows, and range rows with no bound holder, report the row position and the
		// changed text.
		if(onTextChangeListener!=null){
			if(v.getTag()!=null)
			onTextChangeListener.onTextChange((Integer)v.getTag(),changeContent);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup,@IdRes int checkedId) {
		// Stores checkedId as the RadioGroup gives it (-1 when the check is cleared) under the
		// group's tag, replacing the 0 default from setItemOfRadio; the next bind passes this
		// value back to setRadioList.
		valuesMap.put(radioGroup.getTag(), checkedId);
		if(onRadioSelectListener!=null){
			onRadioSelectListener.onRadioSelect((Integer) radioGroup.getTag(), checkedId);
		}
	}

	public OnEditTextFocusChangeListener getOnEditTextFocusChangeListener() {
		return onEditTextFocusChangeListener;
	}

	public void setOnEditTextFocusChangeListener(OnEditTextFocusChangeListener onEditTextFocusChangeListener) {
		this.onEditTextFocusChangeListener = onEditTextFocusChangeListener;
	}

	public OnTextChangeListener getOnTextChangeListener() {
		return onTextChangeListener;
	}

	public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
		this.onTextChangeListener = onTextChangeListener;
	}

	public OnSpinnerSelectListener getOnSpinnerSelectListener() {
		return onSpinnerSelectListener;
	}

	public void setOnSpinnerSelectListener(OnSpinnerSelectListener onSpinnerSelectListener) {
		this.onSpinnerSelectListener = onSpinnerSelectListener;
	}

	public OnRadioSelectListener getOnRadioSelectListener() {
		return onRadioSelectListener;
	}

	public void setOnRadioSelectListener(OnRadioSelectListener onRadioSelectListener) {
		this.onRadioSelectListener = onRadioSelectListener;
	}

	public OnSumbitClickListener getOnSumbitClickListener() {
		return onSumbitClickListener;
	}

	public void setOnSumbitClickListener(OnSumbitClickListener onSumbitClickListener) {
		this.onSumbitClickListener = onSumbitClickListener;
	}
	
	public OnEditTextClickListener getOnEditTextClickListener() {
		return onEditTextClickListener;
	}

	public static interface OnEditTextFocusChangeListener{
		void onFocusChange(View v, boolean hasFocus);
	}
	
	/**
	 * onTextChange serves every text row except ranges; onRangeTextChange gets the range holder
	 * and the raw text of both fields.
	 */
	public static interface OnTextChangeListener{
		void onTextChange(int position,String changeContent);
		void onRangeTextChange(RegistrItemHolderOfRange rangeHolder,int position,String startContent,String endContent);
	}
	
	
	/**
	 * position is the row and selectPosition the index of the chosen entry.
	 */
	public static interface OnSpinnerSelectListener{
	 void onSpinnerSelect(int position,int selectPosition);
	}
	
	/**
	 * selectPosition receives the checkedId value from onCheckedChanged.
	 */
	public static interface OnRadioSelectListener{
	 void onRadioSelect(int position,int selectPosition);
	}
	
	/**
	 * onSumbitClick receives the submit button view from onClick.
	 */
	public static interface OnSumbitClickListener{
	 void onSumbitClick(View v);
	 void hasError(int errorPosition);
	}
	
	public static interface OnEditTextClickListener{
	 void onEditTextClick(View v);
	}

	/**
	 * Returns the live set, so a caller's changes to it affect which errors the bind methods keep.
	 */
	public Set<Integer> getErrorPositionList() {
		return errorPositionList;
	}

	/**
	 * Replaces the set used by the bind methods, setErrorEditText and the range check in
	 * onTextChange.
	 */
	public void setErrorPositionList(Set<Integer> errorPositionList) {
		this.errorPositionList = errorPositionList;
	}
	
	/**
	 * Queues a position for onBindViewHolder to attach the click listener to later; the list is
	 * created on first use and keeps repeated positions.
	 */
	public void addEditClickListenerList(int position){
		if(this.editClickListenerList==null){
			this.editClickListenerList=new ArrayList<Integer>();
		}
		this.editClickListenerList.add(position);
	}
	
	/**
	 * One callback serves the whole adapter, so the latest call's listener handles every row. If
	 * the row is bound, the adapter becomes the custom click listener of its input fields;
	 * otherwise the position is queued and handled on its next bind. Title, radio, spinner and
	 * submit rows get nothing.
	 */
	public void setOnEditTextClickListener(OnEditTextClickListener onEditTextClickListener,int position) {
		this.onEditTextClickListener = onEditTextClickListener;
		ViewHolder viewHolder=getViewHolder(position);
		if(viewHolder==null){
			addEditClickListenerList(position);
			return;
		}
		if(viewHolder instanceof RegistrItemHolderOfNormal){
			((RegistrItemHolderOfNormal)viewHolder).getRegisterNormalValues().setOnCustomClickListener(this);
		}else if(viewHolder instanceof RegistrItemHolderOfNormalAndUnit){
			((RegistrItemHolderOfNormalAndUnit)viewHolder).getRegisterNormalAndUnitValue().setOnCustomClickListener(this);
		}else if(viewHolder instanceof RegistrItemHolderOfRange){
			((RegistrItemHolderOfRange)viewHolder).getRegisterRangeET1().setOnCustomClickListener(this);
			((RegistrItemHolderOfRange)viewHolder).getRegisterRangeET2().setOnCustomClickListener(this);
		}else if(viewHolder instanceof RegistrItemHolderOfNormalAndUnitAndSpinner){
			((RegistrItemHolderOfNormalAndUnitAndSpinner)viewHolder).getRegisterNormalAndUnitAndSpinnerValue().setOnCustomClickListener(this);
		}else if(viewHolder instanceof RegistrItemHolderOfDesc){
			((RegistrItemHolderOfDesc)viewHolder).getRegistEdContent().setOnCustomClickListener(this);
		}
	}
    
}
