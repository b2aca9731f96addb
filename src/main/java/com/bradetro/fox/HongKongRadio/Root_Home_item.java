/*
 * Loads a station list from an XML asset, shows it in a list with icons read from assets, and on a
 * tap hands the chosen station's fields to the application-level lingsPlayer before passing an
 * Intent for PlayingActivity to MyRadioTab.execAdsAction. onCreate fills stations once, and the
 * adapter and click listener both index that list by row position. onResume redraws the scrolling
 * header from the static MyRadioTab.title and MyRadioTab.isPlay. The back key clears that shared
 * state, stops playback after a short delay and exits through ACManager.
 */
package com.bradetro.fox.HongKongRadio;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lingstech.lingsPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Root_Home_item extends BaseActivity {
	
	/**
	 * Asset file name; onCreate prefixes it with "app_XML/" before opening it.
	 */
	String XMLNAME="HongKong.xml";
	
	/**
	 * Tag name that both opens and closes one station record; TYPE names the attribute on that tag
	 * that is parsed as an int.
	 */
	String RIVER="item";
	String TYPE="type";
	
	AutoScrollTextView CurrentRadio;
	TextView  CurrentTitle;
	/**
	 * Filled once in onCreate; the adapter's count, each row's content and the clicked position
	 * all index this same list, so replacing it requires notifying the adapter.
	 */
	List<River> stations;
	AssetManager am;
	ListView list;
	LinearLayout ll;
	
	lingsPlayer mNewRoyAudio;
	
	@SuppressWarnings("static-access")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_home);
		
		// The application context is cast to lingsPlayer, so the app's Application class must be
		// lingsPlayer or this throws ClassCastException.
		mNewRoyAudio=(lingsPlayer) getApplicationContext();
		CurrentRadio=(AutoScrollTextView) findViewById(R.id.CurrentRadio);
		CurrentRadio.init(getWindowManager());
		CurrentRadio.startScroll();
		CurrentRadio.init(getWindowManager());
		
		CurrentTitle=(TextView) findViewById(R.id.CurrentTitle);
		// parse returns whatever it collected before an error, so a bad or missing asset gives a
		// short or empty list rather than a crash here.
		stations=parse("app_XML/"+XMLNAME);
		for (int i = 0; i < stations.size(); i++) {
			River river = stations.get(i);
			System.out.println(i+","+ river.getType() +","+  river.getTitle() +"," +   river.getIcon() 
					);
		}
		CurrentTitle.setText("Hong Kong");
		Button bk=(Button) findViewById(R.id.back);
		bk.setVisibility(View.INVISIBLE);
		
		/****根据索引来生成列表页*/	
		ll = (LinearLayout) this.findViewById(R.id.linearLayoutListView);
		LinearLayout.LayoutParams llParamsList = new LinearLayout.LayoutParams(
		  LinearLayout.LayoutParams.FILL_PARENT,
		  LinearLayout.LayoutParams.WRAP_CONTENT);
		
		
		
		// The list is built in code and added to the placeholder layout at full width and content
		// height.
		list = new ListView(this);
		ItemCustomAdapterStart listitemAdapter = new ItemCustomAdapterStart();
		list.setDividerHeight(4);
		list.setAdapter(listitemAdapter); 
		ll.addView(list, llParamsList);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			    // onResume reads this static title to refresh the scrolling header.
			    MyRadioTab.title=stations.get(position).getTitle();
			    // Argument order is title, icon, bandwidth (stored as count), accessurl, pro,
			    // logo, description.
			    mNewRoyAudio.setData(stations.get(position).getTitle(),stations.get(position).getIcon(),stations.get(position).getCount(),
			    		stations.get(position).getAccessurl(),stations.get(position).getPro(),stations.get(position).getLog(),stations.get(position).getDescription());
			    MyRadioTab.isPlay=true;
			     
				Intent intent= new Intent(Root_Home_item.this,PlayingActivity.class);
				MyRadioTab.execAdsAction(intent);
			}
			
		});
		
	}
	
	/**
	 * Walks the asset with a pull parser: an item start tag creates a River, known child tags fill
	 * it, and the matching end tag appends it. Child tags seen while no River is open are ignored,
	 * and tag names match case-insensitively.
	 */
	public List<River> parse(String xmlPath) {

		List<River> rivers = new ArrayList<River>();
		River river = null;

		// 由android.util.Xml创建一个XmlPullParser实例
		XmlPullParser xmlParser = Xml.newPullParser();
		try (InputStream in = getResources().getAssets().open(xmlPath)) {
			// 通过inputStream获取XML的数据，第一个参数为输入流，第二个参数为输入流的编码格式，如果为null这程序会根据输入流的buffer自动识别编码

			xmlParser.setInput(in, "utf-8");
			// 设置输入流 并指明编码方式

			int evtType = xmlParser.getEventType();
			// 产生第一个事件

			while (evtType != XmlPullParser.END_DOCUMENT) {
				// 只要不是文档结束事件

				switch (evtType) {

				case XmlPullParser.START_TAG:
					// 开始元素事件

					String name = xmlParser.getName();
					// 得到当前元素的名称

					if (name.equalsIgnoreCase(RIVER)) {
						//判断当前元素是否是 item

						river = new River();
						// Every item must carry a numeric type attribute; Integer.parseInt throws
						// NumberFormatException on anything else, and neither catch below handles
						// it.
						river.setType(Integer.parseInt(xmlParser.getAttributeValue(null, TYPE)));
						
					} else if (river != null){

						if (name.equalsIgnoreCase("title")) {
							// nextText consumes the element's text and its END_TAG, so the next()
							// at the loop bottom moves on to the following sibling.
							river.setTitle(xmlParser.nextText());
						} else if (name.equalsIgnoreCase("icon")) {
							river.setIcon(xmlParser.nextText());
							
						} else if (name.equalsIgnoreCase("bandwidth")) {
							river.setCount(xmlParser.nextText());
						}
						else if (name.equalsIgnoreCase("accessurl")) {
							river.setAccessurl(xmlParser.nextText());
						}
						else if (name.equalsIgnoreCase("logo")) {
							river.setLog(xmlParser.nextText());
						}
						else if (name.equalsIgnoreCase("description")) {
							river.setDescription(xmlParser.nextText());
						}
						else if (name.equalsIgnoreCase("pro")) {
							river.setPro(xmlParser.nextText());
						}
					}

					break;
				case XmlPullParser.END_TAG:

					// Only an item end tag closes a record; resetting river to null stops stray
					// child tags from overwriting the stored station.
					if (xmlParser.getName().equalsIgnoreCase(RIVER) && river != null) {
						rivers.add(river);
						river = null;
					}
					break;

				}

				evtType = xmlParser.next();

			}

		} catch (XmlPullParserException e) {

			// On a parse or I/O error the stations finished so far are still returned.
			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}


		return rivers;

	}
	
	@Override
	protected void onResume() {
		 if (MyRadioTab.title!="") {
		 	 CurrentRadio.setText(MyRadioTab.title);
		 	 
		 }
		 CurrentRadio.init(getWindowManager());
		 if (MyRadioTab.isPlay) {
			 // ARGB colours: light yellow while playing, grey otherwise.
			 CurrentRadio.setTextColor(Color.parseColor("#FFf8f5c1"));
			}else {
			  CurrentRadio.setTextColor(Color.parseColor("#FF7d7d7a"));
			}

		 // Forces visible rows to rebind after returning to this tab.
		 list.invalidateViews();
		 super.onResume();
	}
	
	@SuppressWarnings("static-access")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			MyRadioTab.exit=true;
			 // The 200 ms delay lets the exit below proceed first; cancelling the Timer inside its
			 // own task ends its background thread.
			 Timer time=new Timer();
			 TimerTask task=new TimerTask() {
				
				@Override
				public void run() {
					if (PlayingActivity.mNewRoyAudio!=null){
					PlayingActivity.mNewRoyAudio.pause();
					PlayingActivity.mNewRoyAudio.stop();
					}
					time.cancel();
				}
			};
			
			time.schedule(task, 200);
			// mt is stopped and cleared right away, unlike the player, which waits for the timer.
			if (PlayingActivity.mt!=null){
			PlayingActivity.mt.stop();
			PlayingActivity.mt=null;
			}
			MyRadioTab.isSleep=false;
			MyRadioTab.title=null;
			new ACManager().exit(this);
			// Returning false after exit keeps the back event from reaching the default handling.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	
	
	/**
	 * Adapter over stations with one row layout; getItem returns null and getItemId returns 0, so
	 * callers must use position to reach data.
	 */
	class ItemCustomAdapterStart extends BaseAdapter {
		 public final int TYPE_ITEM=1;
		 private LayoutInflater mInflater;
		 public ItemCustomAdapterStart(){  
	            
	            this.mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);  
	      }  
		 
		 @Override
		public int getViewTypeCount() {  
	            
	            // getItemViewType always returns 1, which stays valid only while it is below this
	            // count of 2.
	            return 2;  
	      }  
	     
	    /** 
	* 获取当前的Item类型，实现BaseAdapter类中的方法 
	*/  
	    @Override
	    public int getItemViewType(int itemPosition){
		        return  this.TYPE_ITEM;
		    }

			@Override
			public int getCount() { 
				return  stations.size();
			}

			@Override
			public Object getItem(int position) { 
				return null;
			}

			@Override
			public long getItemId(int position) { 
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) { 
				// Rows are inflated only when none is recycled; with a single view type, a
				// recycled view is always an item_lev row.
				if(convertView == null){
					 int layoutID = 0 ;
		                switch(getItemViewType(position)){
		                case TYPE_ITEM : 
		                    layoutID = R.layout.item_lev;
		                    break;
		                }
		                
		                convertView = mInflater.inflate(layoutID, null);
				}
				
				// The icon is decoded from assets on every bind; if opening fails, icon stays null
				// and the row's background is cleared.
				String iconPath="appd_logo/"+stations.get(position).getIcon();
				String title=stations.get(position).getTitle();
				String count=stations.get(position).getCount();
				 
				 Drawable icon=null;
					try (InputStream in = getAssets().open(iconPath)) {
						icon = new BitmapDrawable(BitmapFactory.decodeStream(in));
					} catch (IOException e) { 
						e.printStackTrace();
					}
					
					System.out.println(position+","+title+","+count);
				convertView.findViewById(R.id.rdicon).setBackgroundDrawable(icon);
				 
				((TextView)convertView.findViewById(R.id.title)).setText(title);
				((TextView)convertView.findViewById(R.id.count)).setText(count);
				return convertView;
			}
	}
	
	
	/**
	 * Parses a whole asset with DOM and maps each match's index, from 0, to the text of that
	 * element's first child. An element with no children makes getFirstChild return null, and the
	 * resulting exception is caught, leaving only the entries before it.
	 */
	Map<Integer, String> getNode(String node,String fileName) {
        Map<Integer, String> article = new HashMap<Integer, String>();
        DocumentBuilder docBuilder = null;
        Document doc = null;
        try (InputStream in = getResources().getAssets().open(fileName)) {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            docBuilder = docBuilderFactory.newDocumentBuilder();
            doc = docBuilder.parse(new InputSource(in));
            NodeList nl = doc.getElementsByTagName(node);
            for (int i = 0; i < nl.getLength(); i++) {
                article.put(i, nl.item(i).getFirstChild().getNodeValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return article;
    }
}
