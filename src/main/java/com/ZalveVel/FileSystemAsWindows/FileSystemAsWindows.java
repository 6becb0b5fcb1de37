/*
 * Shows the device file tree as an icon grid, starting at the root. getFileDir lists one directory
 * and fills the shared fields filesItems, mName, mThumbIds and currentPath. Each caller then
 * builds a new ImageAdapter from those arrays, so the listing must run before the adapter is set.
 * Tapping a directory opens it, and the Back menu item lists currentPath, which holds the parent
 * of the last listed directory.
 */
package com.ZalveVel.FileSystemAsWindows;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.io.File;

public class FileSystemAsWindows extends Activity {
	private GridView gv_dis;
	private static final String rootpath = "/";
	private static final String sdcardpath = "/sdcard";
	/**
	 * Parent of the directory last listed by getFileDir; it is null after listing the root,
	 * because the root has no parent.
	 */
	private File currentPath;
	private String[] mName;
	private Integer[] mThumbIds;
	private File[] filesItems;
	private static final int Menu_First=0;
	private static final int Menu_Back=1;
    private static final int Menu_Exit=2;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        currentPath = new File(rootpath);
        gv_dis = findViewById(R.id.GridView01);           
        getFileDir(rootpath);
        
      
        gv_dis.setAdapter(new ImageAdapter(this,mThumbIds,mName));
        gv_dis.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
			
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// filesItems is indexed by the row id, so the adapter's ids must match the
				// positions in the arrays getFileDir fills.
				if (filesItems[(int) id].isFile())
				{
					Toast.makeText(FileSystemAsWindows.this, "This is only a file!", Toast.LENGTH_SHORT).show();
                    return;
				}
				else if (filesItems[(int) id].isDirectory())
				{
					getFileDir(filesItems[(int) id].getAbsolutePath());
					try 
					{
						gv_dis.setAdapter(new ImageAdapter(FileSystemAsWindows.this,mThumbIds,mName));
					} catch (Exception e) 
					{
						e.toString();
					}
					
				}
				
			}
        }	
        );
             
    }
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, Menu_Back,0, "回到上级").setIcon(R.drawable.ic_menu_back);
		menu.add(0,Menu_Exit,1,"退出软件").setIcon(R.drawable.ic_menu_recent_history);
		return super.onCreateOptionsMenu(menu);
	}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch(item.getItemId()){
    	    
    	    case Menu_Back:
    	    	// Listing the root leaves currentPath null, so Back falls back to the root here.
    	    	if (currentPath == null)
    	    	{
					currentPath = new File(rootpath);
    	    	}
    	    	// Lists the parent, and getFileDir then moves currentPath one more level up. For
    	    	// example, after opening /sdcard/Music, Back lists /sdcard and currentPath becomes
    	    	// /.
    	    	String parentpath = currentPath.getAbsolutePath();
    	    	if (!parentpath.equals(rootpath))
				{
					getFileDir(parentpath);
					gv_dis
					.setAdapter(new ImageAdapter(this,
							mThumbIds,mName));
				}
				else
				{	
					getFileDir(rootpath);
					gv_dis
					.setAdapter(new ImageAdapter(this,
							mThumbIds,mName));
				}
	    	    break;
    		case Menu_Exit:
    			finish();
    			break;
    	}
    		
    	return super.onOptionsItemSelected(item);		
    } 
	private Integer[] getFileDir(String path){	
		   Integer[] mPicId = null;
		   File f = new File(path);
		   File[] files = f.listFiles();
		   // listFiles() gives null for directories that cannot be read
		   if(files==null)
			   files = new File[0];
		   currentPath = f.getParentFile();
		   mName=new String[files.length];
		   if(files.length==0)
			   Toast.makeText(this, "No file", Toast.LENGTH_SHORT).show();
		   filesItems =files;
		   mThumbIds =new Integer[files.length];
		   for (int i = 0; i < files.length; i++) {
			mName[i]=files[i].getName();
			File tFile = files[i];
			if (tFile.isDirectory()) {
				mThumbIds[i] = R.drawable.file;
			} else if (tFile.isFile()) {
				String filename = tFile.getName();
				// Takes the text after the last dot and lowercases it, so "Song.MP3" gives "mp3".
				// A name with no dot gives the whole name, because lastIndexOf returns -1 and the
				// substring then starts at 0.
				String subString = filename.substring(filename
						.lastIndexOf(".") + 1).toLowerCase();
				if (subString.equals("jpg")) {
					mThumbIds[i] = R.drawable.jpgb;
				} else if (subString.equals("mp3")) {
					mThumbIds[i] = R.drawable.mp3;
				} else if (subString.equals("xml")) {
					mThumbIds[i] = R.drawable.avi;
				} else if (subString.equals("wav")) {
					mThumbIds[i] = R.drawable.wmv;
				} else {
					mThumbIds[i] = R.drawable.other;
				}
			} else {
				// Entries that are neither a directory nor a regular file get this icon.
				mThumbIds[i] = R.drawable.file3;
			}
		}
		   return mPicId;	   
	}
 
}
