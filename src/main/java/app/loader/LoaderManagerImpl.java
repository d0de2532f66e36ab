/*
 * Gets a LoaderViewModel through c0_2, using FACTORY and a key built from the class's canonical
 * name, and prints its loader registry through dump. toString names this instance and its owner.
 */
package app.loader;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.p_2;
import androidx.lifecycle.q_2;

import app.text.AppUtils;

import java.io.PrintWriter;

import k1.c_2;

import r.j_2;

public final class LoaderManagerImpl extends android.support.v4.media.a_2
{
	public final k_2 lifecycleOwner;
	public final LoaderViewModel viewModel;

	public LoaderManagerImpl(k_2 owner, d0_2 viewmodelstoreowner)
	{
		super(0);
		this.lifecycleOwner = owner;
		c0_2 providers = new c0_2(viewmodelstoreowner, LoaderViewModel.FACTORY);
		String name = LoaderViewModel.class.getCanonicalName();
		// getCanonicalName is null for local and anonymous classes, so no key could be built.
		if (name == null)
		{
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		// The key is a fixed prefix plus the class name, so it depends only on the class and not
		// on this instance.
		viewModel = (LoaderViewModel)providers.a(LoaderViewModel.class, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name);
	}
	@Deprecated
	public final void dump(String s, PrintWriter printwriter)
	{
		j_2 sparsearraycompat = viewModel.loaders;
		if (sparsearraycompat.c > 0)
		{
			printwriter.print(s);
			printwriter.println("Loaders:");
			// Nested lines are indented four spaces past the caller's prefix.
			String s1 = s + "    ";
			if (sparsearraycompat.c > 0)
			{
				LoaderInfo loaderinfo = (LoaderInfo)sparsearraycompat.b[0];
				printwriter.print(s);
				printwriter.print("  #");
				printwriter.print(sparsearraycompat.a[0]);
				printwriter.print(": ");
				printwriter.println(loaderinfo.toString());
				printwriter.print(s1);
				printwriter.print("mId=");
				printwriter.print(0);
				printwriter.print(" mArgs=");
				printwriter.println((Object)null);
				printwriter.print(s1);
				printwriter.print("mLoader=");
				printwriter.println((Object)null);
				// The entry's loader is null here, so this throws.
				throw null;
			}
		}
	}
	@Override
	public final String toString()
	{
		// Gives text such as "LoaderManager{1b6d3586 in ...}}", where the hex is the identity hash
		// and the rest is what appendObjectId adds for the owner.
		StringBuilder stringbuilder = new StringBuilder(128);
		stringbuilder.append("LoaderManager{");
		stringbuilder.append(Integer.toHexString(System.identityHashCode(this)));
		stringbuilder.append(" in ");
		AppUtils.appendObjectId(lifecycleOwner, stringbuilder);
		stringbuilder.append("}}");
		return stringbuilder.toString();
	}
	
	public static final class LoaderInfo<D> extends p_2<D>
	{
		@Override
		public final void g(q_2<? super D> observer)
		{
			super.g(observer);
		}
		
		@Override
		public final void e()
		{
			throw null;
		}
		@Override
		public final void f()
		{
			throw null;
		}
		@Override
		public final void h(D d)
		{
			super.h(d);
		}
		@Override
		public final String toString()
		{
			StringBuilder stringbuilder = new StringBuilder(64);
			// Reports a fixed "#0" and passes null to appendObjectId in place of a loader.
			stringbuilder.append("LoaderInfo{");
			stringbuilder.append(Integer.toHexString(System.identityHashCode(this)));
			stringbuilder.append(" #0 : ");
			Object obj = null;
			AppUtils.appendObjectId(obj, stringbuilder);
			stringbuilder.append("}}");
			return stringbuilder.toString();
		}
	}
	
	public static final class LoaderViewModel extends a0_2
	{
		/**
		 * Ignores the requested class and builds a LoaderViewModel; b drops the creation extras
		 * and delegates to a.
		 */
		public static final c0_2.a_2 FACTORY= new c0_2.a_2()
		{
			@Override
			public final <T extends a0_2> T a(Class<T> clazz)
			{
				return (T)new LoaderViewModel();
			}
			@Override
			public final a0_2 b(Class class1, c_2 creationextras)
			{
				return a(class1);
			}
		};
		/**
		 * Holds the LoaderInfo entries that dump prints.
		 */
		public final j_2<LoaderInfo> loaders= new j_2<>();

		@Override
		public final void a()
		{
			j_2<LoaderInfo> sparsearraycompat = loaders;
			int i = sparsearraycompat.c;
			if (i > 0)
			{
				int j = 0;
				Object obj = (LoaderInfo)sparsearraycompat.b[j];
				obj.getClass();
				throw null;
			}
			Object[] obj1 = sparsearraycompat.b;
			for (int k = 0; k < i; k++)
			{
				obj1[k] = null;
			}
			sparsearraycompat.c = 0;
		}
	}
}
