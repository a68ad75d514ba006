package cn.bmob.app.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.bmob.app.resources.R;
import cn.bmob.utils.ImageSaver;

public class WatermarkUI extends ScrollView {

	public View admitButton;
	private RadioButton bigButton, smallButton, middleButton, verbigButton,
			lefttopButton, centerparentButton, rightbottomButton,
			degress0Button, degress45Button, degress315Button;
	private SeekBar alphaB, redB, greenB, blueB;
	private TextView markText;

	public final void setSetting(Object... settings) {
		try {
			markText.setText((String) settings[0]);// 设置文字
			int color = (Integer) settings[1];
			alphaB.setProgress(Color.alpha(color));// 设置色值
			redB.setProgress(Color.red(color));
			greenB.setProgress(Color.green(color));
			blueB.setProgress(Color.blue(color));

			int size = (Integer) settings[2];// 大小
			switch (size) {
			case 1:
				smallButton.performClick();
				break;
			case 2:
				middleButton.performClick();
				break;
			case 3:
				bigButton.performClick();
				break;
			default:
				verbigButton.performClick();
			}

			int place = (Integer) settings[3];
			switch (place) {
			case ImageSaver.PLACE_LEFT_TOP:
				lefttopButton.performClick();
				break;
			case ImageSaver.PLACE_CENTER:
				centerparentButton.performClick();
				break;
			default:
				rightbottomButton.performClick();
			}

			int degress = (Integer) settings[4];
			switch (degress) {
			case 0:
				degress0Button.performClick();
				break;
			case 45:
				degress45Button.performClick();
				break;
			default:
				degress315Button.performClick();
			}

		} catch (Exception e) {
		}
	}

	public String getText() {
		return markText.getText().toString();
	}

	public int getColor() {
		return Color.argb(alphaB.getProgress(), redB.getProgress(),
				greenB.getProgress(), blueB.getProgress());
	}

	public int getSize() {
		try {
			int which = countChecked(smallButton, middleButton, bigButton,
					verbigButton);
			return new int[] { 1, 2, 3, 4 }[which];
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return 2;// 默认中等大小
	}

	public int getPlace() {
		try {
			int which = countChecked(lefttopButton, centerparentButton,
					rightbottomButton);
			return new int[] { ImageSaver.PLACE_LEFT_TOP, ImageSaver.PLACE_CENTER, ImageSaver.PLACE_RIGHT_BOTTOM }[which];
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return ImageSaver.PLACE_RIGHT_BOTTOM;// 默认居右下
	}

	public int getDegress() {
		try {
			int which = countChecked(degress0Button, degress45Button,
					degress315Button);
			return new int[] { 0, 45, -45 }[which];
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return 0;// 默认水平
	}

	private final int countChecked(RadioButton... btns) {
		int index = 0;
		if (btns != null) {
			for (RadioButton btn : btns) {
				if (btn.isChecked()) {
					break;
				}
				index++;
			}
		}
		return index;
	}

	private View contentView;

	public WatermarkUI(Context context) {
		super(context);
		initLayout();
	}

	private final void initLayout() {
		setBackgroundColor(0xccffffff);
		contentView = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_watermark, null);
		addView(contentView, new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		initViews();
	}

	protected void initViews() {
		admitButton = contentView.findViewById(R.id.admit);
		markText = contentView.findViewById(R.id.marktext);
		alphaB = contentView.findViewById(R.id.alpha);
		redB = contentView.findViewById(R.id.red);
		greenB = contentView.findViewById(R.id.green);
		blueB = contentView.findViewById(R.id.blue);
		colorPreview = contentView.findViewById(R.id.colorpreview);
		smallButton = contentView.findViewById(R.id.small);
		middleButton = contentView.findViewById(R.id.middle);
		bigButton = contentView.findViewById(R.id.big);
		verbigButton = contentView.findViewById(R.id.verybig);
		lefttopButton = contentView.findViewById(R.id.lefttop);
		centerparentButton = contentView
				.findViewById(R.id.centerparent);
		rightbottomButton = contentView
				.findViewById(R.id.rightbottom);
		degress0Button = contentView.findViewById(R.id.degress0);
		degress45Button = contentView
				.findViewById(R.id.degress45);
		degress315Button = contentView
				.findViewById(R.id.degress315);

		WatermarkColorSeekListener l = new WatermarkColorSeekListener(this);
		alphaB.setOnSeekBarChangeListener(l);
		redB.setOnSeekBarChangeListener(l);
		greenB.setOnSeekBarChangeListener(l);
		blueB.setOnSeekBarChangeListener(l);
	}

	View colorPreview;
}
