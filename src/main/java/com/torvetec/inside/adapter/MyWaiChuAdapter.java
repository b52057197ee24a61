/*
 * Binds a list of WaiChuBean records to rows of the mywaichu_list layout. Each row shows the
 * person, job, outing type with a helper-person note, description, place, a trimmed time and a
 * three-stage status strip. Rows whose userid matches the logged-in user also get an action strip:
 * the outing's ifout/ifreturn flags and recorded coordinates decide which icons are lit and
 * enabled, and SysConfigUtils switches can then hide buttons. Every action tap is forwarded to the
 * WaiChuItemClick set through setOnWaiChuItemClick, with a fixed Chinese label and the row's bean.
 * The two recording buttons instead play the record's call audio through Mp3Player, using a token
 * URL built by MyUtils.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.component.Mp3Player;
import com.torvetec.inside.entity.WaiChuBean;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.MyUtils;

import java.util.List;

public class MyWaiChuAdapter extends BaseAdapter {
	private Context mContext;
	private List<WaiChuBean> datas;
	/**
	 * Only ever compared with "2" in getView, where it hides three more owner buttons.
	 */
	private String tourType;
	/**
	 * One holder field shared by all getView calls; each call reassigns it before use, so it only
	 * ever points at the row currently being bound.
	 */
	private ViewHolder viewHolder = null;
	/**
	 * Null until setOnWaiChuItemClick is called. Each click listener reads this field at tap time,
	 * so setting it after rows are bound still takes effect, and taps before then are dropped.
	 */
	private WaiChuItemClick waiChuItemClick;

	public MyWaiChuAdapter(Context mContext, List<WaiChuBean> datas,
			String tourType) {
		this.datas = datas;
		this.mContext = mContext;
		this.tourType = tourType;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Views are inflated and looked up once per new row and cached in a ViewHolder tag;
		// recycled rows go to the else branch and reuse that tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.mywaichu_list, parent, false);

			viewHolder.waichu_tv_name = (TextView) convertView
					.findViewById(R.id.waichu_tv_name);
			viewHolder.waichu_tv_jobname = (TextView) convertView
					.findViewById(R.id.waichu_tv_jobname);
			viewHolder.waichu_tv_level = (TextView) convertView
					.findViewById(R.id.waichu_tv_level);
			viewHolder.waichu_tv_type = (TextView) convertView
					.findViewById(R.id.waichu_tv_type);
			viewHolder.waichu_tv_description = (TextView) convertView
					.findViewById(R.id.waichu_tv_description);
			viewHolder.waichu_tv_address = (TextView) convertView
					.findViewById(R.id.waichu_tv_address);
			viewHolder.waichu_tv_time = (TextView) convertView
					.findViewById(R.id.waichu_tv_time);

			viewHolder.waichu_tv_start = (TextView) convertView
					.findViewById(R.id.waichu_tv_start);
			viewHolder.waichu_tv_process = (TextView) convertView
					.findViewById(R.id.waichu_tv_process);
			viewHolder.waichu_tv_stop = (TextView) convertView
					.findViewById(R.id.waichu_tv_stop);
			viewHolder.btnYueTan = (Button) convertView
					.findViewById(R.id.btnYueTan);
			viewHolder.btnFzRecord = (Button) convertView
					.findViewById(R.id.btnFzRecord);
			viewHolder.btnKyRecord = (Button) convertView
					.findViewById(R.id.btnKyRecord);
			viewHolder.btnKswc = (ImageView) convertView
					.findViewById(R.id.btnKswc);
			viewHolder.btnQrdd = (ImageView) convertView
					.findViewById(R.id.btnQrdd);
			viewHolder.btnSccl = (ImageView) convertView
					.findViewById(R.id.btnSccl);
			viewHolder.btnQrlk = (ImageView) convertView
					.findViewById(R.id.btnQrlk);
			viewHolder.btnQt = (ImageView) convertView.findViewById(R.id.btnQt);
			viewHolder.btnKhpj = (ImageView) convertView
					.findViewById(R.id.btnKhpj);
			viewHolder.btnGl = (ImageView) convertView.findViewById(R.id.btnGl);
			viewHolder.btnCall = (ImageView) convertView
					.findViewById(R.id.btnCall);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Declared final so the click listeners below capture this row's bean rather than a
		// position that may later point at another record.
		final WaiChuBean data = datas.get(position);
		String nickname = data.getFullname();

		viewHolder.waichu_tv_name.setText(nickname);
		viewHolder.waichu_tv_jobname.setText(data.getJobname());
		// "s" and "r" add a bracketed suffix to the outtype text; "n" replaces the whole type
		// text. For example, houseType "s" with outtype "带看" shows "带看 [出售]", while "n" with
		// outtype "1" shows "带看 [新房]" and clears the level text.
		String houseType = "";
		if ("s".equals(data.getHouseType())) {
			houseType = " [出售]";
		}
		if ("r".equals(data.getHouseType())) {
			houseType = " [出租]";
		}
		if ("n".equals(data.getHouseType())) {
			String guessType = "";
			if ("1".equals(data.getOuttype())) {
				guessType = "带看";
			} else {
				guessType = "自看";
			}
			viewHolder.waichu_tv_type.setText(guessType + " [新房]");
			viewHolder.waichu_tv_level.setText("");
		} else {
			viewHolder.waichu_tv_type.setText(data.getOuttype() + houseType);
			// pkUserId wins over tkUserId. When the outtype itself names that role, the person is
			// folded into the phrase, as in "(陪X看)"; otherwise the text is "(陪看人:X)".
			if (StringUtils.isNotEmpty(data.getPkUserId())) {
				if ("陪看".equals(data.getOuttype())) {
					viewHolder.waichu_tv_level.setText("(陪"
							+ data.getPkUserName() + "看)");
				} else {
					viewHolder.waichu_tv_level.setText("(陪看人:"
							+ data.getPkUserName() + ")");
				}
			} else if (StringUtils.isNotEmpty(data.getTkUserId())) {
				if ("替看".equals(data.getOuttype())) {
					viewHolder.waichu_tv_level.setText("(替"
							+ data.getTkUserName() + "看)");
				} else {
					viewHolder.waichu_tv_level.setText("(替看人:"
							+ data.getTkUserName() + ")");
				}
			} else {
				viewHolder.waichu_tv_level.setText("");
			}
		}
		viewHolder.waichu_tv_description.setText(data.getOutdesc());
		viewHolder.waichu_tv_address.setText(data.getOutplace());
		if (StringUtils.isNotEmpty(data.getOutTimeStr())) {
			String outTime = data.getOutTimeStr();
			String str = "";
			// Drops the last three characters, so "10:15:00" is shown as "10:15". Strings of three
			// characters or fewer are shown unchanged.
			if (outTime.length() > 3) {
				str = outTime.substring(0, outTime.length() - 3);
			} else {
				str = outTime;
			}
			viewHolder.waichu_tv_time.setText(str);
		} else {
			viewHolder.waichu_tv_time.setText("");
		}
		// All three stages are first set to their dark drawables, then at most one is lit. ifout
		// "1" with ifreturn "0" lights process, "1"/"1" lights stop, and ifout "0" or "" with
		// ifreturn "0" lights start. Any other combination leaves all three dark.
		viewHolder.waichu_tv_process
				.setBackgroundResource(R.drawable.waichu_status_process_dark);
		viewHolder.waichu_tv_stop
				.setBackgroundResource(R.drawable.waichu_status_stop_dark);
		viewHolder.waichu_tv_start
				.setBackgroundResource(R.drawable.waichu_status_start_dark);
		if ("1".equals(data.getIfout()) && "0".equals(data.getIfreturn())) {
			viewHolder.waichu_tv_process
					.setBackgroundResource(R.drawable.waichu_status_process);
		} else if ("1".equals(data.getIfout()) && "1".equals(data.getIfreturn())) {
			viewHolder.waichu_tv_stop
					.setBackgroundResource(R.drawable.waichu_status_stop);
		} else if ((("0".equals(data.getIfout())) || ("".equals(data.getIfout())))
				&& "0".equals(data.getIfreturn())) {
			viewHolder.waichu_tv_start
					.setBackgroundResource(R.drawable.waichu_status_start);
		}

		// Each record button is visible only when its call field is non-empty.
		if (StringUtils.isNotEmpty(data.getHomeownerCall())) {
			viewHolder.btnFzRecord.setVisibility(View.VISIBLE);
		} else {
			viewHolder.btnFzRecord.setVisibility(View.GONE);
		}

		if (StringUtils.isNotEmpty(data.getGuestCall())) {
			viewHolder.btnKyRecord.setVisibility(View.VISIBLE);
		} else {
			viewHolder.btnKyRecord.setVisibility(View.GONE);
		}

		// The listener reads the call field from the captured bean when tapped, not when bound.
		viewHolder.btnFzRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tokenUrl = MyUtils.getTokenUrl(data.getHomeownerCall());

				Mp3Player.getInstance().playMp3(tokenUrl);
			}
		});
		viewHolder.btnKyRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tokenUrl = MyUtils.getTokenUrl(data.getGuestCall());

				Mp3Player.getInstance().playMp3(tokenUrl);
			}
		});

		// 预约,置为可见
		if ("1".equals(data.getIsInterview())) {
			// With isInterview "1" the button is green whoever owns the record. Otherwise it is
			// grey for the user's own outings other than "其他", and hidden in all remaining cases.
			// The owner check below hides it again for other users' records, even the green ones.
			viewHolder.btnYueTan.setVisibility(View.VISIBLE);
			viewHolder.btnYueTan.setBackgroundColor(Color.parseColor("#33bb77"));
		} else if (data.getUserid().equals(
				DemoApplication.getUserLogin().getUserId())
				&& !"其他".equals(data.getOuttype())) {
			viewHolder.btnYueTan.setVisibility(View.VISIBLE);
			viewHolder.btnYueTan.setBackgroundColor(Color.parseColor("#cccccc"));
		} else {
			viewHolder.btnYueTan.setVisibility(View.GONE);
		}

		// For other users' outings every action button is hidden, and no listeners are attached,
		// since they are only set in the else branch.
		if (!data.getUserid().equals(DemoApplication.getUserLogin().getUserId())) {
			// 不是本人的外出，不显示按钮
			viewHolder.btnKswc.setVisibility(View.GONE);
			viewHolder.btnQrdd.setVisibility(View.GONE);
			viewHolder.btnQrlk.setVisibility(View.GONE);
			viewHolder.btnSccl.setVisibility(View.GONE);
			viewHolder.btnQt.setVisibility(View.GONE);
			viewHolder.btnGl.setVisibility(View.GONE);
			viewHolder.btnKhpj.setVisibility(View.GONE);
			viewHolder.btnCall.setVisibility(View.GONE);
			viewHolder.btnYueTan.setVisibility(View.GONE);
		}else {
			// All owner buttons start visible and are then narrowed by outing type, tourType and
			// config, in that order.
			viewHolder.btnKswc.setVisibility(View.VISIBLE);
			viewHolder.btnQrdd.setVisibility(View.VISIBLE);
			viewHolder.btnQrlk.setVisibility(View.VISIBLE);
			viewHolder.btnSccl.setVisibility(View.VISIBLE);
			viewHolder.btnQt.setVisibility(View.VISIBLE);
			viewHolder.btnGl.setVisibility(View.VISIBLE);
			viewHolder.btnKhpj.setVisibility(View.VISIBLE);
			
			// The call button is hidden for "其他" and "陪看" outings.
			if ("其他".equals(data.getOuttype())||"陪看".equals(data.getOuttype())) {
				viewHolder.btnCall.setVisibility(View.GONE);
			}else {
				viewHolder.btnCall.setVisibility(View.VISIBLE);
			}
			
			// Under tourType "2", upload, other and customer-review are hidden for every outing
			// type. Otherwise "其他" hides upload and review, and "陪看" hides upload. Review stays
			// visible only for "带看" or "陪看" with a non-empty code.
			if ("2".equals(tourType)) {
				viewHolder.btnSccl.setVisibility(View.GONE);
				viewHolder.btnQt.setVisibility(View.GONE);
				viewHolder.btnKhpj.setVisibility(View.GONE);
			} else {
				viewHolder.btnQt.setVisibility(View.VISIBLE);

				if ("其他".equals(data.getOuttype())) {
					viewHolder.btnSccl.setVisibility(View.GONE);
					viewHolder.btnKhpj.setVisibility(View.GONE);
				} else {
					if ("陪看".equals(data.getOuttype())) {
						viewHolder.btnSccl.setVisibility(View.GONE);
					} else {
						viewHolder.btnSccl.setVisibility(View.VISIBLE);
					}

					// 带看或陪看才能后续评价
					if ("带看".equals(data.getOuttype())
							|| "陪看".equals(data.getOuttype())) {
						if (StringUtils.isNotEmpty(data.getCode())) {
							viewHolder.btnKhpj.setVisibility(View.VISIBLE);
						} else {
							viewHolder.btnKhpj.setVisibility(View.GONE);
						}
					} else {
						viewHolder.btnKhpj.setVisibility(View.GONE);
					}
				}
			}

			// *******大部分功能需要等待外出开始后才能点击******//
			if (("0".equals(data.getIfout()) || "".equals(data.getIfout()))
					&& "0".equals(data.getIfreturn())) {
				// 外出开始
				viewHolder.btnKswc.setImageResource(R.drawable.icon_kswc1);
				// Not started yet, which is the same flag test that lights the start stage above.
				// Only the start button is enabled, and the rest use their disabled icons.
				// Throughout, the drawables ending in 1 go with enabled and those ending in 2 with
				// disabled.
				viewHolder.btnKswc.setEnabled(true);
				viewHolder.btnQrdd.setImageResource(R.drawable.icon_qrdd2);
				viewHolder.btnQrlk.setImageResource(R.drawable.icon_qrlk2);
				viewHolder.btnSccl.setImageResource(R.drawable.icon_sccl2);
				viewHolder.btnQt.setImageResource(R.drawable.icon_qt2);
				viewHolder.btnGl.setImageResource(R.drawable.icon_gl2);
				viewHolder.btnKhpj.setImageResource(R.drawable.icon_khpj2);

				viewHolder.btnQrdd.setEnabled(false);
				viewHolder.btnQrlk.setEnabled(false);
				viewHolder.btnSccl.setEnabled(false);
				viewHolder.btnQt.setEnabled(false);
				viewHolder.btnGl.setEnabled(false);
				viewHolder.btnKhpj.setEnabled(false);
			} else {
				// Every other flag combination counts as started. The start button locks, and
				// customer review becomes clickable from then on.
				viewHolder.btnKswc.setImageResource(R.drawable.icon_kswc2);
				viewHolder.btnKswc.setEnabled(false);

				viewHolder.btnKhpj.setImageResource(R.drawable.icon_khpj1);
				viewHolder.btnKhpj.setEnabled(true);

				// 已归来
				if (data.getIfreturn().equals("1")) {
					// Returned: everything except review is disabled.
					viewHolder.btnGl.setImageResource(R.drawable.icon_gl2);
					viewHolder.btnQrdd.setImageResource(R.drawable.icon_qrdd2);
					viewHolder.btnQrlk.setImageResource(R.drawable.icon_qrlk2);
					viewHolder.btnSccl.setImageResource(R.drawable.icon_sccl2);
					viewHolder.btnQt.setImageResource(R.drawable.icon_qt2);

					viewHolder.btnGl.setEnabled(false);
					viewHolder.btnQrdd.setEnabled(false);
					viewHolder.btnQrlk.setEnabled(false);
					viewHolder.btnSccl.setEnabled(false);
					viewHolder.btnQt.setEnabled(false);
				} else {
					// Out and not yet returned, so other and return are enabled. housecoor marks
					// arrival: while it is empty only confirm-arrival is enabled, and once it is
					// set arrival locks and upload unlocks.
					viewHolder.btnQt.setImageResource(R.drawable.icon_qt1);
					viewHolder.btnQt.setEnabled(true);

					viewHolder.btnGl.setImageResource(R.drawable.icon_gl1);
					viewHolder.btnGl.setEnabled(true);

					// 到达后记录的定位经纬度
					if (!TextUtils.isEmpty(data.getHousecoor())) {
						viewHolder.btnQrdd
								.setImageResource(R.drawable.icon_qrdd2);
						viewHolder.btnQrdd.setEnabled(false);

						viewHolder.btnSccl
								.setImageResource(R.drawable.icon_sccl1);
						viewHolder.btnSccl.setEnabled(true);
					} else {
						viewHolder.btnQrdd
								.setImageResource(R.drawable.icon_qrdd1);
						viewHolder.btnQrdd.setEnabled(true);

						viewHolder.btnSccl
								.setImageResource(R.drawable.icon_sccl2);
						viewHolder.btnSccl.setEnabled(false);
					}

					// 确认离开按钮
					if (TextUtils.isEmpty(data.getConfleavecoor())
							&& !TextUtils.isEmpty(data.getHousecoor())) {
						// Confirm-leave is enabled only between arrival and departure, that is,
						// with housecoor set and confleavecoor still empty. Before arrival, or
						// once confleavecoor is recorded, it is disabled.
						viewHolder.btnQrlk
								.setImageResource(R.drawable.icon_qrlk1);
						viewHolder.btnQrlk.setEnabled(true);
					} else {
						viewHolder.btnQrlk
								.setImageResource(R.drawable.icon_qrlk2);
						viewHolder.btnQrlk.setEnabled(false);
					}
				}
			}

			// 外出设置
			if (!SysConfigUtils.getSysConfig().isWaiChuQrdd()) {
				// 确认抵达按钮
				viewHolder.btnQrdd.setVisibility(View.GONE);
			}
			// These config checks, and the first one just above, run after all type and state
			// rules, so a false switch hides its button whatever those rules decided. Enabled
			// state is left as it was.
			if (!SysConfigUtils.getSysConfig().isWaiChuSccl()) {
				// 上传材料按钮
				viewHolder.btnSccl.setVisibility(View.GONE);
			}
			if (!SysConfigUtils.getSysConfig().isWaiChuQrlk()) {
				// 确认离开按钮
				viewHolder.btnQrlk.setVisibility(View.GONE);
			}
			if (!SysConfigUtils.getSysConfig().isWaiChuYhpj()) {
				// 客户评价按钮
				viewHolder.btnKhpj.setVisibility(View.GONE);
			}

			// The label string is the only way the receiver can tell which button was tapped, and
			// the nine labels are distinct.
			viewHolder.btnKswc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (waiChuItemClick != null) {
						waiChuItemClick.onWaiChuItemClick("开始外出", data);
					}
				}
			});
			viewHolder.btnQrdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (waiChuItemClick != null) {
						waiChuItemClick.onWaiChuItemClick("确认到达", data);
					}
				}
			});
			viewHolder.btnSccl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (waiChuItemClick != null) {
						waiChuItemClick.onWaiChuItemClick("上传材料", data);
					}
				}
			});
			viewHolder.btnQrlk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (waiChuItemClick != null) {
						waiChuItemClick.onWaiChuItemClick("确认离开", data);
					}
				}
			});
			viewHolder.btnQt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (waiChuItemClick != null) {
						waiChuItemClick.onWaiChuItemClick("其他", data);
					}
				}
			});
			viewHolder.btnKhpj.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (waiChuItemClick != null) {
						waiChuItemClick.onWaiChuItemClick("客户评价", data);
					}
				}
			});
			viewHolder.btnGl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (waiChuItemClick != null) {
						waiChuItemClick.onWaiChuItemClick("归来", data);
					}
				}
			});
			viewHolder.btnCall.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (waiChuItemClick != null) {
						waiChuItemClick.onWaiChuItemClick("打电话", data);
					}
				}
			});
			viewHolder.btnYueTan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (waiChuItemClick != null) {
						waiChuItemClick.onWaiChuItemClick("约谈", data);
					}
				}
			});
		}

		return convertView;
	}

	/**
	 * Setting null, or never calling this, makes every action tap a no-op.
	 */
	public void setOnWaiChuItemClick(WaiChuItemClick item) {
		this.waiChuItemClick = item;
	}

	/**
	 * Caches one row's view lookups so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		private TextView waichu_tv_name, waichu_tv_jobname, waichu_tv_level,
				waichu_tv_type, waichu_tv_description, waichu_tv_address,
				waichu_tv_time, waichu_tv_start, waichu_tv_process,
				waichu_tv_stop;

		private Button btnYueTan, btnFzRecord,btnKyRecord;
		private ImageView btnKswc, btnQrdd, btnSccl, btnQrlk, btnQt, btnKhpj,
				btnGl, btnCall;
	}

	/**
	 * whatBtn is one of the fixed labels passed by the listeners in getView, and data is the bean
	 * of the tapped row.
	 */
	public interface WaiChuItemClick {
		void onWaiChuItemClick(String whatBtn, WaiChuBean data);
	}
}
